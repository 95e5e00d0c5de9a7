/*
 * Hides videos from the shared media library by moving their files and recording them in a
 * greenDAO table. hideVideo renames a file into the hidden directory, stores a HideVideo row with
 * the old path and drops the media store entries. restoreVideo renames it back, deletes the row
 * and inserts a new media store entry, and deleteVideo removes the hidden file and its row. The
 * constructor opens the database, and each table method first checks the DAO for null. getList
 * reads the media store for videos that can still be hidden.
 */
package com.fenlavia.applock.vault.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenlavia.applock.vault.util.FileNameFilter;
import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.data.HideVideo;
import com.fenlavia.applock.vault.data.HideVideoDao.DaoMaster;
import com.fenlavia.applock.vault.data.HideVideoDao.DaoSession;
import com.fenlavia.applock.vault.data.HideVideoDao.HideVideoDao;
import com.fenlavia.applock.vault.files.storage.HiddenItemFilter;
import com.fenlavia.applock.vault.files.storage.StorageUtils;
import com.fenlavia.applock.vault.model.AbstractProvider;
import com.fenlavia.applock.vault.model.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoVaultService implements AbstractProvider {

	private String logText = "";
	private Context context = null;
	/**
	 * Built once by initDatabase and also used from DeleteVideosThread on that thread.
	 */
	private HideVideoDao hideVideoDao = null;
	private DaoSession daoSession = null;

	public VideoVaultService(Context c) {
		super();
		this.context = c;		
		this.initDatabase();		
		Logger.log("VideoVault", logText);
	}

	/**
	 * Null when no frame can be taken; otherwise the frame is scaled and centre-cropped to width
	 * by height, and OPTIONS_RECYCLE_INPUT recycles the full-size frame.
	 */
	public static Bitmap createThumbnail(String filePath, int width,
			int height, int kind) {
		// 获取视频缩略图
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
		if (bitmap == null) {
			return null;
		}
		Logger.log("VideoVault", "w" + bitmap.getWidth());
		Logger.log("VideoVault", "h" + bitmap.getHeight());
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * Removes the video row by _id and its thumbnail rows by video_id, both keyed on the model's
	 * media store id.
	 */
	private void deleteFromMediaStore(VideoModel videoModel) {
		this.context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(videoModel.getId())});
		this.context.getContentResolver().delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id=?", new String[]{String.valueOf(videoModel.getId())});
	}

	/**
	 * Runs after the file is back at its old path, so size and date come from that file; the new
	 * media store id is written into hideVideo, and any exception is printed and swallowed.
	 */
	private void insertIntoMediaStore(HideVideo hideVideo) {
		try {
			ContentResolver contentResolver = this.context.getContentResolver();
			
			File f = new File(hideVideo.getOldPathUrl());
			
			// For example, clip.final.mp4 gives the title clip.final, as only the last dot and
			// what follows it are dropped.
			ContentValues values = new ContentValues();
			// A display name without a dot is the title as it is.
			values.put(MediaStore.Video.VideoColumns.TITLE, hideVideo.getDisplayName().replaceFirst("\\.[^.]*$", ""));
			values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, hideVideo.getDisplayName());
			values.put(MediaStore.Video.VideoColumns.DATA, hideVideo.getOldPathUrl());
			// File.lastModified is in milliseconds, the column in seconds.
			values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, f.lastModified() / 1000);
			values.put(MediaStore.Video.VideoColumns.SIZE, f.length());
			values.put(MediaStore.Video.VideoColumns.MIME_TYPE, hideVideo.getMimeType());
			Uri newUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			// insert may return null, and then hideVideo keeps its old id.
			if (newUri != null) {
			  hideVideo.setId(ContentUris.parseId(newUri));
			}
					   
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns the group's query result; rows that HiddenItemFilter.getRemovedItems picks from it
	 * go to DeleteVideosThread, which deletes them while the caller goes on. Without a DAO the
	 * list is empty.
	 */
	public List<HideVideo> getVideosByGroupId(int groupId){
		List<HideVideo> list = new ArrayList<HideVideo>();
		if (this.hideVideoDao != null) {
			list = this.hideVideoDao.queryBuilder().where(HideVideoDao.Properties.BeyondGroupId.eq(groupId)).list();
			List<HideVideo> deletedList = HiddenItemFilter.getRemovedItems(list);
			if(deletedList.size()>0){
				new DeleteVideosThread(this, deletedList).start();
			}
		}
		return list;
	}

	/**
	 * Opens the database under the name PathUtils gives for hidevideo and builds the DAO; a second
	 * call does nothing.
	 */
	public void initDatabase() {
		if (this.hideVideoDao == null) {
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
					this.context, PathUtils.getDatabaseName(this.context, "hidevideo"),
					null);
			SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster daoMaster = new DaoMaster(db);
			this.daoSession = daoMaster.newSession();
			this.hideVideoDao = this.daoSession.getHideVideoDao();
		}
	}


	/**
	 * The row is deleted and the media store entry inserted once the file is renamed back, so a
	 * failed rename leaves the file hidden with its database row.
	 */
	public  boolean restoreVideo(HideVideo hideVideo){
		
		if(hideVideo != null){
			File hidFile = new File(hideVideo.getNewPathUrl());
			File restFile = new File(hideVideo.getOldPathUrl());
			if(hidFile.renameTo(restFile)){
				// Without a DAO the file is still moved back and true returned, but no row is
				// removed and no media store entry made.
				if (this.hideVideoDao != null) {
					this.hideVideoDao.delete(hideVideo);
					insertIntoMediaStore(hideVideo);
				}
				return true;
			}else {
				return false;
			}
		} else {
			return false;
		}
	
	}


	public boolean hideVideo(VideoModel videoModel, int groupId) {
		if (videoModel != null) {
			File src = new File(videoModel.getPath());
			if(!src.exists()){
				return false;
			}
			// An empty hidden directory means there is nowhere to move the file.
			String hidePath = PathUtils.getHiddenDir(videoModel.getPath());

			if(hidePath.isEmpty()){
				return false;
			}

			// The target is the hidden directory, then the display name, then the hidden suffix,
			// e.g. clip.mp4 plus the suffix inside that directory.
			File dest = new File(hidePath + videoModel.getDisplayName() + PathUtils.getHiddenSuffix());
			// The && chain runs left to right: rename first, then the row insert with a null id
			// and the current time in milliseconds; the media store entries go only when both
			// succeed.
			if (src.renameTo(dest) && this.hideVideoDao != null && this.hideVideoDao.insertOrReplace(new HideVideo(null, groupId, videoModel.getTitle(),videoModel.getAlbum(), videoModel.getArtist(), videoModel.getPath(), videoModel.getDisplayName(), videoModel.getMimeType(), videoModel.getDuration(), dest.getPath(), videoModel.getSize(),(new Date()).getTime())) >= 0) {
				deleteFromMediaStore(videoModel);
				return true;
			}
		}
		return false;
	}


	/**
	 * Loads every row to count them; an exception or a missing DAO gives 0.
	 */
	public int getHiddenVideoCount(){
		int len = 0;
		try {
			if (this.hideVideoDao != null) {
				len = this.hideVideoDao.loadAll().size();
			}
		} catch (Exception ex) {

		}

		return len ;
	}



	/**
	 * The row is deleted once the file is gone, deleted now or missing before; a file that stays
	 * keeps its row. Only a file deleted now returns true.
	 */
	public boolean deleteVideo(HideVideo hideVideo){
		if(hideVideo.getNewPathUrl() != null && !hideVideo.getNewPathUrl().isEmpty()){
			File f = new File(hideVideo.getNewPathUrl());
			boolean deleted = f.delete();
			if(this.hideVideoDao != null && !f.exists()){
				this.hideVideoDao.delete(hideVideo);
			}

			if(deleted == true){
				// The video's media store row went when it was hidden.
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}

	}

	@Override
	public List<?> getList() {
		// Stays null when there is no context or the query returns no cursor; otherwise a list,
		// possibly empty.
		ArrayList<VideoModel> videoModelArrayList = null;

		boolean commonUse = StorageUtils.isAvailable();
		String hidePath = StorageUtils.getPath();

		// A null path turns the location filter off, so only names are filtered; with a path P, a
		// video at P/x.mp4 is skipped and one elsewhere is kept.
		if (hidePath == null) {
			commonUse = false;
		}

		if (this.context != null) {
			Cursor cursor = this.context.getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					null, null, null, null);
			if (cursor != null) {
				videoModelArrayList = new ArrayList<VideoModel>();

				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor
							.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
					
					String title = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));

					String album = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ALBUM));

					String artist = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ARTIST));
						
					String displayName = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));

					String mimeType = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));

					String path = cursor
							.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));

					long duration = cursor
							.getInt(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));

					long size = cursor
							.getLong(cursor
									.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));

				
					if(FileNameFilter.isExcluded(displayName)){
						continue;
					}
					if(!(commonUse) || !(path.contains(hidePath))) {
						videoModelArrayList.add(new VideoModel(id, title,album, artist, displayName, mimeType, path, size, duration));
					}
				}
				cursor.close();
			}
		}
		
		return videoModelArrayList;
	}
}
