/*
 * Starts an external process from a command array, optional "name=value" environment entries and
 * an optional working directory. While the process runs, it captures standard output and standard
 * error on two background threads. When the process ends, it prints a status line with the command
 * and then either the captured output or the captured error text. The text goes to System.out, or
 * is appended to a log file if a log file path is set. The captured text stays readable through
 * getOutputMessage and getErrorMessage, and the Process through getProcess, after run returns.
 * equals, hashCode and toString are based only on the configuration (commands, environment,
 * directory, log path), not on run results.
 */
package com.cyvonia.nlib.runner;

import com.cyvonia.nlib.utils.IOUtils;
import com.cyvonia.nlib.utils.ObjectUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;

/**
 * 用来执行外部命令，输出外部命令的运行结果。
 */
public class ExternalProgramRunner implements ISafeRunnable {
    private String[] commands;
    private String[] environmentVariables;
    private File dir;
    private String logFilePath;
    /**
     * Replaced with a new builder at the start of every run, so it holds only the latest run's
     * stdout. It stays null until run has been called once.
     */
    private StringBuilder outputMessage;
    /**
     * Collects the process's stderr, plus the message of any IOException raised while reading
     * either stream.
     */
    private StringBuilder errorMessage;
    private Process process;

    /**
     * 构造函数。
     */
    public ExternalProgramRunner() {
    }

    /**
     * 构造函数。<br>
     * 传入了单个命令，创建命令数组，作为外部命令。
     * 
     * @param command 单个命令。
     */
    public ExternalProgramRunner(String command) {
        // A single command string becomes a one-element array, so, for example, "ls -l" is passed
        // to Runtime.exec as one element and is not split into arguments here.
        this(new String[] { command });
    }

    /**
     * 构造函数。<br>
     * 传入了单个命令、环境变量数组。<br>
     * 创建命令数组，作为外部命令，设置环境变量数组。
     * 
     * @param command 单个命令。
     * @param environmentVariables 环境变量数组，每个字符串为“name=value”的形式。
     */
    public ExternalProgramRunner(String command, String[] environmentVariables) {
        this(new String[] { command }, environmentVariables);
    }

    /**
     * 构造函数。<br>
     * 传入了单个命令、环境变量数组、工作目录（字符串）。<br>
     * 创建命令数组，作为外部命令，设置环境变量数组，并将工作目录（字符串）转换为File。
     * 
     * @param command 单个命令。
     * @param environmentVariables 环境变量数组，每个字符串为“name=value”的形式。
     * @param dirPath 工作目录（字符串）。
     */
    public ExternalProgramRunner(String command, String[] environmentVariables, String dirPath) {
        // The string path is wrapped in a File without checking it, so a path that does not exist
        // only fails later, when run starts the process.
        this(new String[] { command }, environmentVariables, new File(dirPath));
    }

    /**
     * 构造函数。<br>
     * 传入了单个命令、环境变量数组、工作目录（File）。<br>
     * 创建命令数组，作为外部命令，设置环境变量数组，设置工作目录。
     * 
     * @param command 单个命令。
     * @param environmentVariables 环境变量数组，每个字符串为“name=value”的形式。
     * @param dir 工作目录（File）。
     */
    public ExternalProgramRunner(String command, String[] environmentVariables, File dir) {
        this(new String[] { command }, environmentVariables, dir);
    }

    /**
     * 构造函数。
     * 
     * @param commands 外部命令。
     */
    public ExternalProgramRunner(String[] commands) {
        setCommands(commands);
    }

    /**
     * 构造函数。
     * 
     * @param commands 外部命令。
     * @param environmentVariables 环境变量数组，每个字符串为“name=value”的形式。
     */
    public ExternalProgramRunner(String[] commands, String[] environmentVariables) {
        setCommands(commands);
        setEnvironmentVariables(environmentVariables);
    }

    /**
     * 构造函数。<br>
     * 传入了命令数组、环境变量数组、工作目录（字符串）。<br>
     * 设置命令数组，作为外部命令，设置环境变量数组，并将工作目录（字符串）转换为File。
     * 
     * @param commands 外部命令。
     * @param environmentVariables 环境变量数组，每个字符串为“name=value”的形式。
     * @param dirPath 工作目录（字符串）。
     */
    public ExternalProgramRunner(String[] commands, String[] environmentVariables, String dirPath) {
        this(commands, environmentVariables, new File(dirPath));
    }

    /**
     * 构造函数。
     * 
     * @param commands 外部命令。
     * @param environmentVariables 环境变量数组，每个字符串为“name=value”的形式。
     * @param dir 工作目录。
     */
    public ExternalProgramRunner(String[] commands, String[] environmentVariables, File dir) {
        setCommands(commands);
        setEnvironmentVariables(environmentVariables);
        setDir(dir);
    }

    /**
     * 运行外部命令、并把结果打印出来。
     */
    public void run() throws Throwable {
        Runtime runtime = Runtime.getRuntime();
        if (getCommands() == null) {
            throw new NullPointerException();
        }
        // A null environment or directory is passed straight to Runtime.exec, which then uses this
        // JVM's environment and current working directory.
        process = runtime.exec(getCommands(), getEnvironmentVariables(), getDir());
        PrintStream ps = System.out;
        String logFilePath = getLogFilePath();
        if (logFilePath != null) {
            // The log file is opened in append mode with auto-flush, so repeated runs add to the
            // same file rather than overwriting it.
            ps = new PrintStream(new FileOutputStream(logFilePath, true), true);
        }
        try {
            outputMessage = new StringBuilder();
            errorMessage = new StringBuilder();
            // Both streams are drained concurrently while the process runs, because a child
            // process can block once an unread pipe buffer fills up, and then waitFor would never
            // return.
            Thread outputThread = new Thread() {
                @Override
                public void run() {
                    InputStream in = null;
                    ByteArrayOutputStream out = null;
                    try {
                        in = process.getInputStream();
                        out = new ByteArrayOutputStream();
                        IOUtils.copyStream(in, out);
                        outputMessage.append(out.toString());
                    } catch (IOException e) {
                        errorMessage.append(e.getMessage());
                    } finally {
                        IOUtils.close(in);
                        IOUtils.close(out);
                    }
                }
            };
            outputThread.start();
            Thread errorThread = new Thread() {
                @Override
                public void run() {
                    InputStream in = null;
                    ByteArrayOutputStream out = null;
                    try {
                        in = process.getErrorStream();
                        out = new ByteArrayOutputStream();
                        IOUtils.copyStream(in, out);
                        errorMessage.append(out.toString());
                    } catch (IOException e) {
                        errorMessage.append(e.getMessage());
                    } finally {
                        IOUtils.close(in);
                        IOUtils.close(out);
                    }
                }
            };
            errorThread.start();
            process.waitFor();
            // 等待输出读取完毕后再打印结果
            outputThread.join();
            errorThread.join();
            // Only exit code 0 counts as success. For example, commands {"ls", "-l"} exiting with
            // 0 print "Execute command ok : ls -l" followed by the captured stdout; any other exit
            // code prints the error header followed by the captured stderr instead.
            if (process.exitValue() == 0) {
                ps.print("Execute command ok : ");
            } else {
                ps.print("Execute command error : ");
            }
            for (int i = 0; i < getCommands().length; i++) {
                if (i > 0) {
                    ps.print(' ');
                }
                ps.print(getCommands()[i]);
            }
            ps.println();
            if (process.exitValue() == 0) {
                ps.println(outputMessage.toString());
            } else {
                ps.println(errorMessage.toString());
            }
        } finally {
            // Only a stream opened here for the log file is closed, so System.out stays usable for
            // other code.
            if (ps != System.out) {
                ps.close();
            }
        }
    }

    /**
     * 获得外部命令。
     * 
     * @return 外部命令。
     */
    public String[] getCommands() {
        return commands;
    }

    /**
     * 设置外部命令。
     * 
     * @param commands 外部命令。
     */
    public void setCommands(String[] commands) {
        this.commands = commands;
    }

    /**
     * 获得环境变量数组。
     * 
     * @return 环境变量数组，每个字符串为“name=value”的形式。
     */
    public String[] getEnvironmentVariables() {
        return environmentVariables;
    }

    /**
     * 设置环境变量数组。
     * 
     * @param environmentVariables 环境变量数组，每个字符串为“name=value”的形式。
     */
    public void setEnvironmentVariables(String[] environmentVariables) {
        this.environmentVariables = environmentVariables;
    }

    /**
     * 获得工作目录。
     * 
     * @return 工作目录。
     */
    public File getDir() {
        return dir;
    }

    /**
     * 设置工作目录。
     * 
     * @param dir 工作目录。
     */
    public void setDir(File dir) {
        this.dir = dir;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public String getOutputMessage() {
        // Returns null until run has been called, and after that the stdout text from the most
        // recent run.
        return outputMessage != null ? outputMessage.toString() : null;
    }

    public String getErrorMessage() {
        return errorMessage != null ? errorMessage.toString() : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalProgramRunner)) {
            return false;
        }
        ExternalProgramRunner another = (ExternalProgramRunner) obj;
        // Arrays.equals compares the arrays element by element, so two runners built from separate
        // but equal command arrays are equal. The process and the captured messages are not
        // compared.
        if (!Arrays.equals(commands, another.commands)) {
            return false;
        }
        if (!Arrays.equals(environmentVariables, another.environmentVariables)) {
            return false;
        }
        if (dir == null ? another.dir != null : !dir.equals(another.dir)) {
            return false;
        }
        if (!ObjectUtils.isEqual(logFilePath, another.logFilePath)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal runners render the same configuration text in toString, so they also produce the
        // same hash, which keeps hashCode consistent with equals.
        return toString().hashCode();
    }

    /**
     * 返回此对象的描述字符串。<br>
     * 形如：
     * 
     * <pre>
     * ExternalProgramRunner[command=[command1...], environmentVariables=[environmentVariable1, environmentVariable2...], dir=dir, logFilePath=logFilePath]
     * </pre>
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ExternalProgramRunner[");
        sb.append("command=[");
        for (int i = 0; i < commands.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Commands that contain a space are wrapped in double quotes, so {"cp", "my file"} is
            // shown as command=[cp "my file"].
            if (commands[i] != null && commands[i].indexOf(" ") != -1) {
                sb.append("\"" + commands[i] + "\"");
            } else {
                sb.append(commands[i]);
            }
        }
        sb.append("], ");
        if (environmentVariables != null) {
            sb.append("environmentVariables=[");
            for (int i = 0; i < environmentVariables.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(environmentVariables[i]);
            }
            sb.append(']');
        } else {
            sb.append("environmentVariables=null");
        }
        sb.append(", dir=");
        sb.append(dir);
        sb.append(", logFilePath=");
        sb.append(logFilePath);
        sb.append(']');
        return sb.toString();
    }

    public Process getProcess() {
        return process;
    }
}
