/*
 * Wraps a command reply: code, msg and a CommandResult data holding a status, a text, a cmd_data
 * string map and a wait_cmds list. Getters return the stored map and list themselves, not copies.
 */
package app.home.model;

import java.util.List;
import java.util.Map;

public class CommandResponse {
    public int code;
    public String msg;
    public CommandResult data;

    public int getCode() {
        return code;
    }

    public CommandResult getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class CommandResult{
        public int status;
        public String text;
        public Map<String, String> cmd_data;
        public List<String> wait_cmds;

        /**
         * Returns null until the cmd_data field is assigned.
         */
        public Map<String, String> getCmd_data() {
            return cmd_data;
        }

        public int getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        /**
         * Returns the stored list reference, null until set.
         */
        public List<String> getWait_cmds() {
            return wait_cmds;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWait_cmds(List<String> wait_cmds) {
            this.wait_cmds = wait_cmds;
        }
    }
}
