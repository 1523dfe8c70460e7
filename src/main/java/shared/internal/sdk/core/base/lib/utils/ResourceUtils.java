/*
 * Looks up a layout resource id by name through ResourceIdUtils.
 */
package shared.internal.sdk.core.base.lib.utils;

import engine.ext.android.app.api.common.util.ResourceIdUtils;

public class ResourceUtils {
    public static int getLayoutId(String name) {
        return ResourceIdUtils.getLayoutId(name);
    }
}
