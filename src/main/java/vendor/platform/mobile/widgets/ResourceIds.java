package vendor.platform.mobile.widgets;

/**
 * Contains some static final variables for Resource ids.
 */
public final class ResourceIds {

    /**
     * Fixed resource id for the theme; must match the id assigned in the packaged resources.
     */
    public static final int appTheme = 2131689472;
}
