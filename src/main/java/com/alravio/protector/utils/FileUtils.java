/*
 * Maps server items to local file names and resolves them under one fixed folder. It also hands
 * downloads to DownloadManager and package files to the system installer.
 */
package com.alravio.protector.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alravio.protector.widget.FLActivity;

import java.io.File;

/**
 * Local copies of shared files and app packages. All of them live in one folder on external
 * storage, so a file's name alone says whether it has been downloaded.
 */
public class FileUtils {

	/**
	 * A shared file's local copy, named after its position on the server (a path, so '/' becomes
	 * '_') and its type.
	 */
	public static boolean isFileExist(String position,String fileType){
		return getFile(getFileFilename(position,fileType)).exists();
	}

	public static String getFileFilename(String position,String fileType){
		// Position "docs/week1" with type "pdf" gives docs_week1.pdf. Two positions that differ
		// only by / versus _ map to the same name.
		return position.replace('/','_')+"."+fileType;
	}

	/**
	 * One package file per app version, so a newer version is downloaded again.
	 */
	public static String getAppFilename(String packageName,String version){
		// Package "pkg" at version "1.2" gives pkg_1.2.apk. A null version gives pkg_null.apk.
		return packageName+"_"+version+".apk";
	}

	public static File getFile(String fileName){
		// Resolves to the protector folder at the root of external storage; nothing is created
		// here.
		return new File(Environment.getExternalStorageDirectory(),"protector/"+fileName);
	}

	/**
	 * Queues the download of url into getFile(fileName). Returns the DownloadManager's id, or 0
	 * when external storage is not mounted.
	 */
	public static long downloadFile(FLActivity activity,String url,String title,String fileName){
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			return 0;
		}
		File file=getFile(fileName);
		// Creates the folder first so the destination lies in an existing directory.
		file.getParentFile().mkdirs();
		DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url));
		request.setTitle(title);
		request.setDestinationUri(Uri.fromFile(file));
		DownloadManager downloadManager=(DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		return downloadManager.enqueue(request);
	}

	public static void installPackage(FLActivity activity,File file){
		Intent intent=new Intent(Intent.ACTION_VIEW);
		// The package MIME type routes the file URI to the system installer. The installer's
		// result is not awaited.
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
