/*
 * Small static helpers: comparing host names or IP addresses through DNS resolution, deciding
 * whether an address refers to this machine, locating the java executable under a Java home, and
 * comparing file paths after making them absolute.
 */
package com.cyvonia.nlib.utils;

import com.cyvonia.nlib.Constants;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 常用实用方法的聚类工具类
 */
public final class Utils {
    /**
     * 判断两个地址字符串是否是同一个地址。<br>
     * 地址可以是主机名，也可以是IP地址。
     * 
     * @param address1 第一个地址。
     * @param address2 第二个地址。
     * @return 两个地址是否代表相同的地址。
     */
    public static boolean isAddressesEquals(String address1, String address2) {
        // A null address is treated as Constants.LOCALHOST, so two nulls are equal, and a null
        // compared with a local address is equal.
        String addr1 = address1 != null ? address1 : Constants.LOCALHOST;
        String addr2 = address2 != null ? address2 : Constants.LOCALHOST;
        if (addr1.equals(addr2)) {
            return true;
        }
        if (isLocalAddress(addr1)) {
            return isLocalAddress(addr2);
        } else if (isLocalAddress(addr2)) {
            return false;
        }
        // A name that cannot be resolved makes the whole comparison false rather than throwing.
        try {
            InetAddress iaddr1 = InetAddress.getByName(addr1);
            InetAddress iaddr2 = InetAddress.getByName(addr2);
            if (iaddr1.equals(iaddr2)) {
                return true;
            }
            // Two different addresses can still share a canonical host name, for example two
            // interfaces of the same host, so names are compared next.
            String hostName1 = iaddr1.getCanonicalHostName();
            String hostName2 = iaddr2.getCanonicalHostName();
            if (hostName1.equals(hostName2)) {
                return true;
            }
            // Last step: every address of one canonical name is compared with every address of the
            // other. One shared address is enough to return true.
            InetAddress[] iaddrs1 = InetAddress.getAllByName(hostName1);
            InetAddress[] iaddrs2 = InetAddress.getAllByName(hostName2);
            for (int i = 0; i < iaddrs1.length; i++) {
                for (int j = 0; j < iaddrs2.length; j++) {
                    if (iaddrs1[i].equals(iaddrs2[j])) {
                        return true;
                    }
                }
            }
            return false;
        } catch (UnknownHostException e) {
        }
        return false;
    }

    /**
     * 判断是否是本地地址。<br>
     * 地址可以是主机名，也可以是IP地址。
     * 
     * @param address 地址。
     * @return 是否是本地地址。
     */
    public static boolean isLocalAddress(String address) {
        // These literals are accepted without any lookup. Any other address counts as local only
        // if it resolves to one of the addresses of this machine's host name.
        if (Constants.LOCALHOST.equals(address) || "127.0.0.1".equals(address) || "0:0:0:0:0:0:0:1".equals(address)) {
            return true;
        }
        try {
            // If the local host name or the given address cannot be resolved, the result is false.
            String hostName = InetAddress.getLocalHost().getHostName();
            InetAddress[] addresses = InetAddress.getAllByName(hostName);
            InetAddress addr = InetAddress.getByName(address);
            for (int i = 0; i < addresses.length; i++) {
                if (addresses[i].equals(addr)) {
                    return true;
                }
            }
            return false;
        } catch (UnknownHostException e) {
        }
        return false;
    }

    /**
     * 获得当前Java的位置。<br>
     * 即系统属性java.home的值。
     * 
     * @return 当前Java的位置。
     */
    public static String getJavaHome() {
        return System.getProperty("java.home");
    }

    /**
     * 获得当前Java的可执行文件名称。<br>
     * 根据当前的系统属性的值转换成对应的可执行文件名称。
     * 
     * @return 当前Java的可执行文件名称。
     */
    public static String getRuntimeJavaPath() {
        String javaHome = getJavaHome();
        return getJavaPath(javaHome);
    }

    /**
     * 根据Java的位置，获得它的可执行文件名称。
     * 
     * @param javaHome Java的位置。
     * @return Java的可执行文件名称，若文件不存在，则返回null。
     */
    public static String getJavaPath(String javaHome) {
        // For example, javaHome "/opt/jdk" gives "/opt/jdk/bin/java", or "/opt/jdk/bin/java.exe"
        // on Windows. Null is returned if IOUtils.existsFile does not find that file.
        String javaBinPath = javaHome + "/bin";
        String javaPath;
        if (Constants.IS_WINDOWS) {
            javaPath = javaBinPath + "/java.exe";
        } else {
            javaPath = javaBinPath + "/java";
        }
        if (IOUtils.existsFile(javaPath)) {
            return javaPath;
        }
        return null;
    }

    /**
     * 判断表示路径的字符串是否指向同一个磁盘位置。
     * 
     * @param path1 第一个文件路径字符串。
     * @param path2 第二个文件路径字符串。
     * @return 两个文件路径字符串是否指向同一个磁盘位置。
     */
    public static boolean isPathEqual(String path1, String path2) {
        // Both paths are made absolute against the current directory and normalized, so "a/./b"
        // and "a/c/../b" compare equal. Neither the file system nor symbolic links are consulted.
        return new File(path1).toPath().toAbsolutePath().normalize()
                .equals(new File(path2).toPath().toAbsolutePath().normalize());
    }
}
