// Stand-in for the maker's SDK enums (not served by any registry): the link types of BFYMethod.openUrl,
// each with its setting key and the page the app ships as default.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeUserAgreement("userAgreementUrl", "file:///android_asset/user_agreement.html"),
        UrlTypePrivacy("privacyUrl", "file:///android_asset/privacy_policy.html");

        public final String key;
        public final String defaultUrl;

        UrlType(String key, String defaultUrl) {
            this.key = key;
            this.defaultUrl = defaultUrl;
        }
    }
}
