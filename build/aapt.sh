#!/bin/bash
# Puts the AARs' classes on the class path and makes R with Debian's aapt.
# Maven hands no AAR to javac, so each AAR that maven-dependency-plugin copied to $TARGET/aar is
# unpacked: its classes.jar (and libs/*.jar) into $TARGET/classes, its res/ into the aapt run.
# aapt writes R.java for the app's package, the other R packages the code imports and every
# library package whose classes read their own R; it packs resources.ap_ for Robolectric.
set -e
TARGET="$1"
FRAMEWORK="$2"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$TARGET/aar-x" "$TARGET/classes/com/android/tools" "$TARGET/generated-sources/r"

RES_ARGS=(-S "$BASE/src/main/res")
PACKAGES="com.brand.studio.app:com.music.tuner.res:com.tuner.app.res:butterknife"
for aar in "$TARGET"/aar/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$TARGET/aar-x/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt 1 knows no <id> tag in values; it takes the older <item type="id">
        find "$dir" -path '*/res/values*' -name '*.xml' -exec \
            sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -q -o "$jar" -d "$TARGET/classes" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]
        fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
done

aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    "${RES_ARGS[@]}" \
    -A "$BASE/src/main/assets" \
    -I "$FRAMEWORK" \
    -J "$TARGET/generated-sources/r" \
    --extra-packages "$PACKAGES" \
    -F "$TARGET/resources.ap_"

cat > "$TARGET/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.pellalor.h07y.hhiu
PROPS
