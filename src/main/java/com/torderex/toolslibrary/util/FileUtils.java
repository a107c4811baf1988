/*
 * Reads a text asset into a string and saves a bitmap as a JPEG with a random name under a fixed
 * folder in external storage. saveImage2SDCard builds the folder path and file name, then hands
 * them to writeBitmapToFile, which creates the folder if needed, compresses the bitmap in memory
 * and writes the bytes. The folder name comes from the shared static PHOTOS_DIR, read on each
 * call.
 */
package com.torderex.toolslibrary.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class FileUtils {
    /**
     * Not final, so a new value changes the folder used by every later makePhotoPath call.
     */
    public static String PHOTOS_DIR = "xunjian";
    public static String readAssetsFile(Context context, String fileName) throws
            IOException {
        AssetManager am = context.getAssets();
        InputStream in = null;
        in = am.open(fileName);
        // The buffer keeps the byte-by-byte loop below from reading the asset one byte per call.
        BufferedInputStream bis = new BufferedInputStream(in);
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        int ch;
        while ((ch = bis.read()) != -1) {
            bas.write(ch);
        }
        byte[] buf = bas.toByteArray();
        bas.close();
        bis.close();
        // Decodes the bytes with the platform default charset.
        return new String(buf);
    }

    public static String makePhotoName(){
        return getUUID()+".jpg";
    }

    public static String getUUID() {
        UUID uuid = UUID.randomUUID();//获取UUID
        String uniqueID = uuid.toString();
        // Removing the hyphens leaves 32 hex characters, so photo names are 36 characters with
        // ".jpg".
        uniqueID = uniqueID.replaceAll("-", "");
        return uniqueID;
    }

    public static String makePhotoPath(){
     // Ends with a separator so callers can append a file name directly.
     return Environment.getExternalStorageDirectory() + File.separator + PHOTOS_DIR
            + File.separator;
    }

    /**
     * Returns false when the file could not be written.
     */
    public static boolean writeBitmapToFile(String filepath,String fileName, Bitmap bm){
        File file = new File(filepath);
        if(!file.exists()){
            // mkdir creates only the last directory and its result is not checked. If it fails,
            // the write below fails, is printed and gives false.
            file.mkdir();
        }
        FileOutputStream fos = null;
        try {
            // The path and name are joined with no separator, so filepath must end with one, as
            // makePhotoPath's result does.
            File compressFile = new File(filepath+fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the whole image is encoded before the file
            // is opened.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] photoBytes = baos.toByteArray();
            fos=new FileOutputStream(compressFile);
            fos.write(photoBytes);
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException ignored) {
            }
        }
        return false;
    }



    public static String saveImage2SDCard(Bitmap bmp){
        //生成路径
        String dirPath = makePhotoPath();
        //生成文件名
        String fileName = makePhotoName();
        //调用文件保存
        // Returns null when the write failed.
        if (!FileUtils.writeBitmapToFile(dirPath,fileName,bmp)) {
            return null;
        }
        // Same string that was written to, so callers can reopen the file.
        return dirPath+fileName;
    }

}
