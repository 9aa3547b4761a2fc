/*
 * Stand-in for the host platform: a named log writing to standard error; "{}" in a message is
 * replaced by the arguments in order.
 */
package kd.bos.logging;

public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void info(String message, Object... args) {
        StringBuilder text = new StringBuilder();
        int from = 0;
        int argIndex = 0;
        int at = message.indexOf("{}");
        while (at >= 0 && args != null && argIndex < args.length) {
            text.append(message, from, at).append(args[argIndex++]);
            from = at + 2;
            at = message.indexOf("{}", from);
        }
        text.append(message.substring(from));
        System.err.println("INFO " + name + " - " + text);
    }

    public void error(Throwable e) {
        System.err.println("ERROR " + name + " - " + e);
        e.printStackTrace();
    }
}
