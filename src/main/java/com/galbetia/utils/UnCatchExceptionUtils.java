/*
 * Stores and reads back text records of uncaught exceptions in a directory under the application's
 * private files directory. A single instance is created when the class loads, and it creates that
 * directory. getOutput opens a new file named after the current time, istExceptionFiles lists the
 * stored files, and getExceptionDetail reads one back as a string. Callers get null instead of an
 * exception when the directory is missing or a file cannot be opened or read.
 */
package com.galbetia.utils;

import com.galbetia.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UnCatchExceptionUtils {

    /**
     * Built when the class is loaded, so MyApplication.mApplicationContext must already be set the
     * first time this class is touched.
     */
    private static UnCatchExceptionUtils instance = new UnCatchExceptionUtils();

    //app未捕获异常文件夹
    private File exceptionDir;
    private SimpleDateFormat simpleDateForma;

    private UnCatchExceptionUtils(){
        exceptionDir = new File(MyApplication.mApplicationContext.getFilesDir(),"uncatchexceptiondir");
        if (!exceptionDir.exists()){
            // mkdir creates only this last directory level and its result is ignored; getOutput
            // and istExceptionFiles check exists() again before each use.
            exceptionDir.mkdir();
        }
        // Names have one-second resolution, so two getOutput calls in the same second open the
        // same file, and PrintStream truncates the earlier record.
        simpleDateForma = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    }

    public static UnCatchExceptionUtils getInstance(){
        return instance;
    }

    /**
     * 以当前时间为文件名，在异常文件夹中创建输出流
     * @return 文件夹不存在或创建失败时返回null
     */
    public PrintStream getOutput(){
        if (exceptionDir.exists()){
            File file = new File(exceptionDir, simpleDateForma.format(new Date()));
            try {
                // The caller owns the returned stream and has to close it so the record is flushed
                // to disk.
                PrintStream printStream = new PrintStream(file);
                return printStream;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 列出异常文件夹中的所有文件
     * @return 文件夹不存在时返回null
     */
    public File[] istExceptionFiles() {
        if (exceptionDir.exists()){
            // listFiles can itself return null on an I/O error, so callers must handle null even
            // when the directory exists.
            return exceptionDir.listFiles();
        }
        return null;
    }

    public String getExceptionDetail(File file){
        String exceptionDetail = null;
        if (file.exists()){
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len;
                // Copies 1024-byte chunks until read returns -1 at end of file; len may be shorter
                // for the last chunk, so only buf[0..len) is written.
                while((len = fileInputStream.read(buf))!=-1){
                    byteArrayOutputStream.write(buf,0,len);
                    byteArrayOutputStream.flush();
                }
                // Decodes the bytes with the platform default charset. It is only reached after a
                // full read, so a failure partway through leaves the result null.
                exceptionDetail = byteArrayOutputStream.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here whether reading succeeded or threw, and each close
                // failure is caught separately so one cannot skip the other.
                if (fileInputStream!=null){
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (byteArrayOutputStream!=null){
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return exceptionDetail;
    }

}
