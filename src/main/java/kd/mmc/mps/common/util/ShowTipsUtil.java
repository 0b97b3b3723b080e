/*
 * Builds a localized prompt asking the user to fill in the named fields.
 */
package kd.mmc.mps.common.util;

import kd.bos.dataentity.resource.ResManager;

public class ShowTipsUtil {
    public static String appendShowTips(String... fields)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(ResManager.loadKDString("请填写", "ShowTipsUtil_0", "mmc-mps-common", new Object[0]));

        for (String field : fields) {
            // Each field is quoted and followed by '、'. Fields a and b give the prompt, "a"、"b"。
            sb.append('"').append(field).append('"').append('、');
        }
        // Drops the last '、' before '。' is added; this relies on at least one field being passed.
        sb.setLength(sb.length()-1);
        sb.append('。');
        return sb.toString();
    }
}
