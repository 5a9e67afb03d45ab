// Stand-in for the WiFi camera SDK's licence tool (vendor native library, not published). No licence
// is valid here: checkLic10 refuses every licence and getLic15 issues none.
package com.jni;

public class I4ToolApi {

    public static class I4Tool {
        public int checkLic10(byte[] lic, int len, String product) {
            return -1;
        }

        // the licence as the text sent to the licence server: its bytes in hex
        public String checkLic15(byte[] lic, int len) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                sb.append(String.format("%02x", lic[i]));
            }
            return sb.toString();
        }

        public int getLic15(byte[] lic, int len, String licString) {
            return -1;
        }
    }

    private static I4ToolApi sInstance;

    public final I4Tool gI4Tool = new I4Tool();

    public static synchronized I4ToolApi getInstance() {
        if (sInstance == null) {
            sInstance = new I4ToolApi();
        }
        return sInstance;
    }
}
