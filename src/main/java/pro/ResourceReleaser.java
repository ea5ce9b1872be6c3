package pro;

/**
 * Lets go of what the tuner screen leaves in static fields when it is destroyed: the home
 * permission dialog kept by PermissionDialog.
 */
public class ResourceReleaser {

    public static ResourceReleaser instance;

    public static ResourceReleaser getInstance() {
        if (instance == null) {
            instance = new ResourceReleaser();
        }
        return instance;
    }

    public void release() {
        PermissionDialog.dismissDialog();
        PermissionDialog.dialog = null;
    }
}
