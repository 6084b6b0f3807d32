// Stand-in for the JD Joylink codec's JDLink (native JDLinklib): version, log switch and the local command interface.
package com.jd.smart.jdlink;

import org.json.JSONObject;

public class JDLink {
    public static class Holder {
        public static final JDLink instance = new JDLink();
    }

    private boolean log;

    public String joylink2_get_version() {
        return "java-2.0";
    }

    public void joylink2_log_switch(int isOpen) {
        log = isOpen != 0;
    }

    /** Runs a JSON command; a command with a cmd number and data is accepted (code "0"). */
    public String joylink2_cmd_exec(String cmd) {
        try {
            JSONObject json = new JSONObject(cmd);
            boolean ok = json.has("cmd") && json.has("data");
            return new JSONObject().put("code", ok ? "0" : "-1").toString();
        } catch (Exception e) {
            return "{\"code\":\"-1\"}";
        }
    }

    /** One-step config sends its frames as multicast from the native engine; without it nothing is sent (0 networks). */
    public int joylink2_onestep_config(byte[] in, int length) {
        return 0;
    }
}
