/*
 * Helpers over java.io.File and Android storage for storage paths, recursive size, deletion, chmod
 * and file creation. Storage paths prefer mounted external storage and otherwise use the app's
 * internal files directory. Creation makes the parent directories and then the file, running chmod
 * with a mode string such as 755 on each. Caught failures are logged under the class name and
 * become null, false or an empty result.
 */
package com.belrotro.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.belrotro.application.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {
	
	protected static final String TAG = FileUtils.class.getSimpleName();
	
	/**
	 * 获得当前设备的根目录
	 */
    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }
    
    /**
     * 获得当前设备的SD卡存储根目录，如果没有SD卡或挂载失败，返回手机内部存储根目录
     * @return
     */
    public static String getStoragePath() {
        // Only the MEDIA_MOUNTED state counts; the fallback reads the static MyApplication.app,
        // which must already be set.
        if (isSdcardMounted()) {
            return Environment.getExternalStorageDirectory().getPath();
        } else {
            return MyApplication.app.getFilesDir().getPath();
        }
    }
    
    /**
     * 获取SD卡绝对路径
     * @return
     */
    public static String getSdcardPath() {
    	// Unlike getStoragePath, this ends with a separator and does not check whether storage is
    	// mounted.
    	return (Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
    }

    public static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    
    /**
     * 计算指定目录或文件的总大小：
     * 1. 当且仅当该路径实例不存在的时候，为0；
     * 2. 当该断路径代表一个文件的时候，其长度为文件大小；
     * 3. 当该路径代表一个目录的时候，其长度为包含的所有子文件大小之和；
     * @param f
     * @return
     */
    public static long getFileSize(File f) {
		// Example: a directory with files of 100 and 200 bytes and a subdirectory holding a
		// 50-byte file gives 350; a missing path gives 0, and a directory that can't be listed
		// adds 0.
		long size = 0;
		if (f.exists()) {
			if (!f.isFile()) {
				File flist[] = f.listFiles();
				for (int i = 0; flist != null && i < flist.length; i++) {
					size = size + getFileSize(flist[i]);
				}
			} else {
				size = f.length();
			}
		}
		return size;
	}
    
    /**
     * 文件或目录权限设置
     * Chmod接受3个数字,其中第1个代表属主权限,第2个代表属组权限,第3个代表公共权限.
	 * 1代表执行(x),2代表写(w),4代表读(r).
	 * 故7代表可读可写可执行(rwx);6代表可读可写(rw-);3代表可写可执行(-wx)
     * @param path
     * @param mode
     */
    public static void chmod(final String path, final String mode) {
    	// Each part is passed as its own argument, so a path containing spaces stays whole.
    	// The process is not waited for.
    	String[] command = {"chmod", mode, path};
		try {
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			Log.i(TAG, e.getLocalizedMessage());
		}
    }
    
    /**
     * 删除完整的文件路径
     * @param filepath
     * @return
     */
    public static boolean deleteFile(String filepath) {
		// A null or empty path, or one that doesn't exist, returns false; a non-empty directory
		// can't be deleted and also gives false.
		if (!TextUtils.isEmpty(filepath)) {
			File file = new File(filepath);
			if (file.exists()) {
				try {
					// True only when delete() succeeded.
					return file.delete();
				} catch (Exception e) {
					Log.i(TAG, e.getLocalizedMessage());
				}
			}
		}
		return false;
	}
    
    /**
     * 递归删除目录下的所有文件，目录本身保留
     * @param f
     */
    public static void deleteDir(File f) {
		if (!f.exists())
			return;
		File[] files = f.listFiles();
		if (files == null)
			return;
		// Only files are deleted; subdirectories are recursed into but kept, so an empty directory
		// tree remains.
		for (File file : files) {
			if (file.isFile())
				file.delete();
			else
				deleteDir(file);
		}
	}
    
    public static File createFileWithMode(String filePathAndName, String mode) {
    	File file = null;
    	try {
    		// (创建目录)
    		String filePath = filePathAndName.substring(0, filePathAndName.lastIndexOf(File.separator));
    		File pathFile = new File(filePath);
    		if (!pathFile.exists()) {
    			pathFile.mkdirs();
    		}
    		// Only the last directory gets the mode, not parents that mkdirs created, and it is
    		// applied even if the directory existed.
    		chmod(pathFile.getAbsolutePath(), mode);
    		// (创建文件)
    		file = new File(filePathAndName);
    		if (!file.exists()) {
    			file.createNewFile();
    		}
    		chmod(file.getAbsolutePath(), mode);
    	} catch (Exception e) {
    		Log.i(TAG, e.getLocalizedMessage());
    	}
    	return file;
    }
    
    /**
     * 默认权限创建
     * @param file
     * @return
     */
    public static File createFile(String file) {
    	// Owner rwx, group and others r-x.
    	return createFileWithMode(file, "755");
    }
	
    /**
     * 读取文件内容（不含换行符），读取失败时返回null
     */
    public static String readFile(String file) {
		String line = null;
		String content = null;
        BufferedReader reader = null;
        try {
            File fl = new File(file);
            reader = new BufferedReader(new FileReader(fl));
            StringBuffer buffer = new StringBuffer();
            // Lines are joined with no separator, so "a\nb" reads as "ab"; an empty file gives ""
            // and an unreadable one null.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            content = buffer.toString();
        } catch (Exception e) {
        	Log.i(TAG, e.getLocalizedMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                	Log.i(TAG, e.getLocalizedMessage());
                }
            }
        }
        return content;
	}
}
