/*
 * Runs a shell script given as text. It writes the content to the given file, creating the parent
 * directory first, and checks that the file exists. On Linux it then marks the file executable
 * with "chmod +x". Next it runs the script through an ExternalProgramRunner whose working
 * directory is the script's own folder. The script file is deleted afterwards, even if running it
 * fails.
 */
package com.cyvonia.nlib.runner;

import com.cyvonia.nlib.OSConstants;
import com.cyvonia.nlib.utils.IOUtils;

import java.io.File;

/**
 * 用来执行SHELL脚本。
 */
public class ShellScriptRunner implements ISafeRunnable, OSConstants {
    private File scriptFile;
    private String content;
    private String logFilePath;

    private ExternalProgramRunner runner;

    /**
     * 构造函数。
     * 
     * @param scriptFile 脚本文件。
     * @param content 脚本内容。
     * @param logFilePath 日志文件路径。
     */
    public ShellScriptRunner(File scriptFile, String content, String logFilePath) {
        this.scriptFile = scriptFile;
        this.content = content;
        this.logFilePath = logFilePath;
    }

    /**
     * 运行外部脚本、并把结果打印出来。
     */
    public void run() throws Throwable {
        IOUtils.makeDirectory(scriptFile.getParentFile());
        IOUtils.writeFile(scriptFile, content);
        if (!IOUtils.existsFile(scriptFile)) {
            // If the file is not present after writing, the run stops here, before anything has
            // been executed.
            throw new RuntimeException(new StringBuilder("Create script file error: ")
                    .append(scriptFile.getAbsolutePath()).toString());
        }
        try {
            if (IS_LINUX) {
                String[] cmds = { "chmod", "+x", scriptFile.getAbsolutePath() };
                // The chmod runner has no log path set, so its status line is printed to
                // System.out even when a log file path is configured for the script.
                new ExternalProgramRunner(cmds).run();
            }
            getRunner().run();
        } finally {
            // The file is deleted whether the chmod step or the script itself fails. A failure in
            // the existence check above happens before this try block, so it does not reach this
            // delete.
            IOUtils.deleteFile(scriptFile);
        }
    }

    public ExternalProgramRunner getRunner() {
        // The runner is created on first use and then reused. The log path is copied into it at
        // that moment, so the script path and log path are fixed once the runner exists.
        if (runner == null) {
            runner = new ExternalProgramRunner(scriptFile.getAbsolutePath(), null, scriptFile.getParentFile());
            runner.setLogFilePath(logFilePath);
        }
        return runner;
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
        // Calling toString creates the cached runner if it does not exist yet, so it shows the
        // command that run would execute.
        return getRunner().toString();
    }
}
