/*
 * Holds one command string, set in the constructor and read through getCommand; there is no
 * setter.
 */
package messenger.chat.social.messenger.models;

/**
 * A matching command ("match" or "exit") pushed under commands/{userId}; it is stored as
 * {command: ...}.
 */
public class Commands {
    private String command;

    public Commands(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
