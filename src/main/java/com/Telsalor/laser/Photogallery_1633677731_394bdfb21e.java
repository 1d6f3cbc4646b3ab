package com.Telsalor.laser;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1633677731_394bdfb21e extends AndromoActivity implements ItemClickListener
{
	/*
	 * Statics
	 */
	private static boolean wallpaperEnabled = !MarketHelper.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	private static AndromoActivity.NavigationHelper navHelper = new AndromoActivity.NavigationHelper();
	
	/*
	 * Request code used for the storage permission needed to set a wallpaper
	 */
	private static final int REQUEST_PERMISSIONS_WALLPAPER = 2;
	
	/**
	 * photoAdapter provides the main RecycleView data management
	 * functions.
	 */
	PhotoAdapter photoAdapter;
	
	protected RecyclerView recyclerView;

	protected RecyclerView.LayoutManager layoutManager;
	int windowColor = -1;
	private int lastIndex = -1;
	int pendingPermissionAction;

	/*
	 * Private data for wallpaper processing
	 */
	private int pendingPosition;
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	
	/*
	 * Photo gallery entry size
	 */
	private int thumbnailSize = 0;
	
	/*
	 * Column count of entries
	 */
	private int columnCount = 0;
	
	/*
	 * Layout mode for items
	 */
	private int layoutMode = 1;
	
	
	/**
	 * Save an image from the asset store to the gallery
	 */
	private Uri saveImageToGallery(int pos, boolean isWallpaper) 
	{
		String imageFileName = getPhotoAssetPath(pos);
		
		if (imageFileName != "") {
			
			Uri assetUri = Uri.parse(imageFileName);
			File outputFile = null;
			Uri outputFileUri = null;
			
			if (assetUri != null) {
			    String baseName = assetUri.getLastPathSegment();
			    String extension = baseName.substring(baseName.lastIndexOf("."));
			    File outputFileName = null;
			    String fileSuffix = baseName;
			    
			    /*
			     * Base the file name on the asset file name
			     * if this is an image save and not a wallpaper
			     */
			    if (isWallpaper) {
			        
			        fileSuffix = "wallpaper";
			        if ((baseName != null) && (!"".equals(baseName))) {
			            extension = baseName.substring(baseName.lastIndexOf("."));
			        }
			        else {
			            extension = ".jpg";
			        }
			    }
			    else if ((baseName == null) || ("".equals(baseName))) {
			        
			        fileSuffix = "image";
			        extension = ".jpg";
			    }
			    
			    /*
			     * Create a subdirectory in the pictures directory
			     * and tuck all wallpapers into there
			     */
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				    // getExternalStoragePublicDirectory only exists from API 8. The else branch
				    // builds the same Pictures subfolder by hand.
				    File tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				            			File.separator + "Laser and Neon Wallpapers");
				    
				    if (!tempFile.exists()) {
				        
				        tempFile.mkdirs();
				    }
				    outputFileName = tempFile;
				}
				else {
				    File tempFile = new File(Environment.getExternalStorageDirectory() + File.separator +
				                            "Pictures" + File.separator + "Laser and Neon Wallpapers");
				    
				    if (!tempFile.exists()) {
				        
				        tempFile.mkdirs();
				    }
				    outputFileName = tempFile;
				}
				String fileName = outputFileName.getAbsolutePath(); 
				if (fileName != null) {
					// The name is built from fileSuffix followed by extension, so every wallpaper
					// copy is named wallpaper, wallpaper1, and so on.
					fileName = uniqueFileName(fileName, fileSuffix, extension);
				}
				if (fileName != null) {
					outputFileUri = Uri.parse(fileName);
					if (outputFileUri != null) {
						outputFile = new File(outputFileUri.getPath());
					}
				}
				/*
				 * If we have an output file we open the asset stream
				 * and copy the data to the output
				 */
				if (outputFile != null) {
					try {
					    Resources resources = getResources();
					    AssetManager assets = resources.getAssets();
		
					    // AssetManager.openFd throws for assets stored compressed. Any IOException
					    // is caught below: a partial copy is deleted, the user is told, and the
					    // URI is still returned even though no file is there.
					    copyAssetToFile(assets.openFd(imageFileName), outputFile);
					    /*
					     * Tell the media scanner about the new file so that it is
					     * immediately available to the user.
					     */
						Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", outputFileUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						outputFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
			// The returned URI may point to a file that was never written. findOrInsertMediaUri
			// only inserts a row for files that exist.
			return outputFileUri;
		}
		return null;
	}

	/*
	 * This method fetches the URI for the file stored in the
	 * MediaStore content provider.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
	    String path = file.getAbsolutePath();
	    ContentResolver resolver = context.getContentResolver();
	    String[] queryColumns = { MediaStore.Images.ImageColumns._ID };
	    // The scan broadcast is asynchronous, so the file may or may not already be indexed.
	    // Looking it up by path first avoids inserting a second row for the same file.
	    // try-with-resources closes the cursor on every return path.
	    try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
	                    queryColumns, MediaStore.Images.Media.DATA + "=? ",
	                    new String[] { path }, null)) {
		    if (c != null && c.moveToFirst()) {
		        int idIndex = c.getColumnIndex(MediaStore.Images.ImageColumns._ID);
		        int id = c.getInt(idIndex);
		        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		    }
		    else if (file.exists()) {

		        ContentValues values = new ContentValues();
		        values.put(MediaStore.Images.ImageColumns.DATA, path);
		        // Insert a row ourselves when the scanner has not indexed the file yet. This gives the
		        // chooser a content URI right away.
		        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		    }
		    else {
		    	// Neither indexed nor on disk, so the caller skips the chooser.
		    	return null;
		    }
	    }
	}
	private static String uniqueFileName(String path, String baseName, String suffix) 
	{
		File tempFile;
		String fileName = baseName + suffix;
		int appendNumber = 0;
		
		tempFile = new File(path, fileName);
		
		// Probe numbered names until one is free. For example, with "wallpaper" and ".jpg" the
		// sequence is wallpaper.jpg, then wallpaper1.jpg, then wallpaper2.jpg.
		while (tempFile.exists()) {
			++appendNumber;
			fileName = baseName + appendNumber + suffix;
			tempFile = new File(path, fileName);
		}
		return ("file://" + path + File.separator + fileName);
	}

	/*
	 * Copy an asset file object to an output file
	 */
	private static void copyAssetToFile(AssetFileDescriptor inputFd, File outputFile) throws IOException 
	{
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			int read;
			in = new BufferedInputStream(inputFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outputFile));

			// Write only the bytes read, since the last chunk is usually shorter than the
			// 8192-byte buffer.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Errors are logged and rethrown so saveImageToGallery can abandon the scan broadcast.
			throw e;
		}
		finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * This method returns a path within the assets store
	 * associated with the requested photo. This path can
	 * be passed to the helper methods and the copy process
	 * algorythms to process that asset
	 */
	private String getPhotoAssetPath(int pos)
	{
		Resources resources = getResources();
    	String[] photos = resources.getStringArray(R.array.Photogallery_1633677731_394bdfb21e_photo_files);
    	String photoPath = "";
    	// pos must be a valid index into photo_files. A position of -1 from the adapter would
    	// throw here.
    	if (photos[pos] != "") {
    		photoPath = "Photogallery_1633677731_394bdfb21e/gallery_0/" + photos[pos];
    	}
		return photoPath;
	}
	
/************************************************************************************
 * 
 * The method set as wallpaper using version 8 and below because this only sets
 * the wallpaper and does not actually copy the source image.
 * setPictureAs uses a different mechanism for sending data between apps, and it does
 * cause the image to actually be saved locally.
 * 
 ************************************************************************************/
	private void setAsWallpaper(int pos)
	{
		if (wallpaperEnabled) {
			
	    	// From Gingerbread on, or when the helper prefers it, the photo goes through the "set
	    	// as" chooser. Otherwise the asset stream is written straight into WallpaperManager.
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD 
	    			|| WallpaperHelper.prefersSetAs()) {
	    		
	    		setPictureAs(pos);
	    	}
	    	else {
	    		
	    		String photoPath = getPhotoAssetPath(pos);
	    		if (photoPath != "") {
	    			try (InputStream is = getResources().getAssets().open(photoPath)) {
	    				// Set before setStream so that WallpaperReceiver, which fires on
	    				// ACTION_WALLPAPER_CHANGED, shows the success toast. It is cleared again
	    				// on failure so that no toast appears.
	    				wallpaperPending = true;
	    				WallpaperManager wallMan = WallpaperManager.getInstance(this);
	    				wallMan.setStream(is);
	    				getActivityTitleForAnalytics();
	    				EventTracker.trackEvent("Photo", "Set as wallpaper", photoPath);
	    			}
	    			catch (IOException e1) {
	    				wallpaperPending = false;
	    				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	    			}
	    		}
	    	}
		}
	}
	
/************************************************************************************
 * 
 * The method set picture as is a helper method for the "set as" wallpaper and
 * picture functions. In the worst case there are fallback methods that mean
 * in many scenarios a user will always be to set the wallpaper, either by
 * being prompted with an application picker, or by the wallpaper changing
 * automatically.
 * 
 ************************************************************************************/
	private void setPictureAs(int pos)
	{
		if (wallpaperEnabled) {
		    String photoPath = getPhotoAssetPath(pos);
		    if (photoPath != "") {
		    	/*
		    	 * Copy the image to the gallery and look up its MediaStore URI
		    	 */
		    	Uri fileUri = saveImageToGallery(pos, wallpaperEnabled);
		    	Uri processedUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
		    	
		        if (processedUri != null) {
		    	
			        Intent setAsIntent = new Intent("android.intent.action.ATTACH_DATA");
			        setAsIntent.setDataAndType(processedUri, "image/*");
			        setAsIntent.putExtra("mimeType", "image/*");
			        // The grant flags let the app picked in the chooser open the MediaStore URI.
			        setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			        setAsIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
			        // NEW_TASK is added to the chooser intent, not the inner ATTACH_DATA intent.
			        setAsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        getActivityTitleForAnalytics();
			        EventTracker.trackEvent("Photo", "Set picture as", photoPath); 
			        try {
			        	
			        		startActivity(setAsIntent);
			        }
			        catch (ActivityNotFoundException e) {
			        	
			        		if (WallpaperHelper.hasSetAsFallback()) {
			        			WallpaperHelper.runSetAsFallback(this);
			        		}
			        		else {
			        			try {
			        				if (photoPath != "")
			        					try (InputStream is = getResources().getAssets().open(photoPath)) {
			        						wallpaperPending = true;
			        						WallpaperManager wallMan = WallpaperManager.getInstance(this);
			        						wallMan.setStream(is);
			        						getActivityTitleForAnalytics();
			        						EventTracker.trackEvent("Photo", "Set as wallpaper", photoPath);
			        					}
			        				catch (IOException ex) {
			        					wallpaperPending = false;
			        					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			        				}
			        			}
			                catch (NullPointerException ignored){
							    		
			        			}
			        		}
				    }
		        }
		    }
		}
	}
	
	
	/**
	 * Respond when the user selects an item
	 */
	@Override
	public final void onItemClick(int pos)
	{
	    try {
	    	// The detail activity is looked up by name. If that class is not present, the click is
	    	// silently ignored.
	    	Class<?> clazz = Class.forName("com.Telsalor.laser.Photogallery_1633677731_394bdfb21e_Content");
	        
	        Intent intent = new Intent(this, clazz);
	        
	        // CLEAR_TOP reuses an existing content activity in the task instead of stacking
	        // another copy.
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        
	        // The detail activity receives the grid position under the "index_position" key.
	        intent.putExtra("index_position", pos);
	        
	        ActivityLauncher.start(this, intent);
	    }
	    catch (ClassNotFoundException e) {
	    	
	    }
	}
	
	public static final class PhotoAdapter extends RecyclerView.Adapter
	{
		Resources resources;
		String []fileNames;
		private final LayoutInflater inflater;
		private ThumbnailCache imageLoader = null;
		private int thumbnailSize;
		private ItemClickListener itemListener;
		/**
		 * Thumbnails come from the photo_index_files array, while full images come from
		 * photo_files in getPhotoAssetPath. Both arrays must list the photos in the same order,
		 * because a grid position is used as an index into both.
		 */
		int arrayResId = R.array.Photogallery_1633677731_394bdfb21e_photo_index_files;

    public PhotoAdapter(Context context, int imageSize, ItemClickListener listener)
    {
    	inflater = LayoutInflater.from(context);
    	imageLoader = ThumbnailCache.getInstance(context);
    	resources = context.getResources();
    	fileNames = resources.getStringArray(arrayResId);
    	thumbnailSize = imageSize;
    	itemListener = listener;
    }
    
	public static final class PhotoViewHolder extends RecyclerView.ViewHolder
											implements View.OnClickListener,
														View.OnCreateContextMenuListener
	{
	    ImageView thumbnail = null;
	    private ItemClickListener clickListener;
		
		public PhotoViewHolder(View itemView, int imageSize, ItemClickListener listener) 
		{
			super(itemView);
			
			clickListener = listener;
			itemView.setOnClickListener(this);
			// Register the context menu only when at least one of its entries would be added.
			if ((wallpaperEnabled) ||
					(shareEnabled)) {
				
				itemView.setOnCreateContextMenuListener(this);
			}
			thumbnail = itemView.findViewById(R.id.thumbnail);
			
			if (thumbnail != null) {
				// Forces each thumbnail to a square of the size computed in onCreate.
				thumbnail.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
			}
		}

		public final void onClick(View v) 
		{
			if(clickListener != null) {
				
				// getAdapterPosition can be -1 while the holder is not bound to a laid-out item.
				// That value is passed on as is.
				int position = getAdapterPosition();
				clickListener.onItemClick(position);
			}
		}

		@Override
		public final void onCreateContextMenu(ContextMenu menu,
				                                    View v,
				                                    ContextMenu.ContextMenuInfo menuInfo) 
		{
			// The adapter position is stored as each menu item's id. A value of -1 is handed back
			// to the superclass in onContextItemSelected.
			int position = this.getAdapterPosition();

			menu.setHeaderTitle(R.string.photo_context_menu_title);
			if (wallpaperEnabled) {
				// Group 1 selects the wallpaper branch and group 3 the share branch in
				// onContextItemSelected. The group ids here and the cases there must stay in step.
				menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
			}
			if (shareEnabled) {
				menu.add(3, position, 0, R.string.photo_context_menu_share);
			}
		}
	}

  /*
   * Bind the cached thumbnail of the photo at the given position, loading it
   * if it is not cached yet.
   */
    public final void onBindViewHolder (RecyclerView.ViewHolder holder,
    												int position)
	{
		PhotoViewHolder pvHolder = (PhotoViewHolder) holder;
		
		if ((pvHolder != null) &&
				(pvHolder.thumbnail != null)) {
			
			String photoPath = "Photogallery_1633677731_394bdfb21e/gallery_0/" + fileNames[position];
			ThumbnailLoadTask loadTask =
					new ThumbnailLoadTask(pvHolder.thumbnail, photoPath);
	        
	        // The tag records which asset path this view is waiting for. It is cleared below when
	        // a cached thumbnail is applied at once.
	        pvHolder.thumbnail.setTag(photoPath);
	        
	        // getThumbnail returns the cached drawable when there is one. The load task is handed
	        // over for the case where there is not.
	        BitmapDrawable value =
	        		imageLoader.getThumbnail(photoPath, loadTask);
	        
	        if (value != null) {
	        	
	        	pvHolder.thumbnail.setImageDrawable(value);
	        	pvHolder.thumbnail.setTag(null);
	        }
        }
 	}
    
	@Override
	public final int getItemCount() {
		return fileNames.length;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
	    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
		return new PhotoViewHolder(itemView, thumbnailSize, itemListener);
	}
	}
    
    /**
     * This function overrides the system methods responsible for inflating the menu
     *
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
    	return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		/*
		 * All selections are passed up to the super class for handling
		 */
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * We use an internal broadcast receiver to tell the user about successful wallpaper.
	 */
	final class WallpaperReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent) 
		{
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}	
	}
	
	/**
	 * In this routine we handle the initialization from the constructed top down.
	 * To begin with we enquire the about the display we are running on so that
	 * we can set up our list layout appropriately.
	 */
	@SuppressWarnings("deprecation")
    @Override
	public void onCreate(Bundle icicle)
	{
        super.onCreate(icicle);
        
        // The receiver is registered in onCreate and unregistered in onDestroy, and the two must
        // stay paired. unregisterReceiver throws for a receiver that is not registered.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);
		
        // windowColor is -1 only until the first lookup, so the helper is asked once per instance.
        if (windowColor == -1) {
        	
        	windowColor = WindowColorHelper.getWindowColor(this);
        }
        
        /*
         * Set the toolbar title
         */
        setToolbarTitle(R.string.Photogallery_1633677731_394bdfb21e_activity_title);
        
	    recyclerView = findViewById(R.id.recycler);
	    if (recyclerView != null) {
	 
	    	/*
	    	 * Establish a suggested default thumbnail size which we will attempt
	    	 * to use and then work back to get rid of off screen pixels
	    	 */
	    	Display display = ((WindowManager)getSystemService(
	    				Context.WINDOW_SERVICE)).getDefaultDisplay();
	    	int point_x = display.getWidth();
	    	int point_y = display.getHeight();
	    	// Thumbnails start at a third of the shorter screen side. For example, a 1080x1920
	    	// screen gives min(360, 640) = 360, and a 1920x1080 landscape screen also gives 360.
	    	thumbnailSize = Math.min((point_x / 3),
	    					(point_y / 3));
	    	
	    	/*
	    	 * This calculates how many items will fit in a row, rounding
	    	 * up when the width is not an exact multiple of the thumbnail size.
	    	 */
	    	columnCount = point_x / thumbnailSize;
	    	// The double comparison rounds the column count up when the width is not an exact
	    	// multiple. For example, 1920 / 360 = 5.33, so 5 becomes 6 columns, while 1080 / 360 =
	    	// 3 stays 3.
	    	if (columnCount < ((double) point_x / thumbnailSize)) {
	    		
	    		++columnCount;
	    	}
	    	/*
	    	 * Rather than then using the calculated value directly we design to
	    	 * use an integral size based on our columns. This then allows us to
	    	 * end up with thumbnails that are sized exactly to fit the viewport
	    	 * work back by the axis.
	    	 */
	    	thumbnailSize = point_x / columnCount;
	        // use this setting to improve performance if you know that changes
	        // in content do not change the layout size of the RecyclerView
	    	recyclerView.setHasFixedSize(true);
	 
	    	/*
	    	 * Construct a linear or grid layout manager depending on the
	    	 * layout mode.
	    	 */
	    	switch (layoutMode) {
	    	
	    		// Any layout mode other than 1 falls back to a single-column linear list.
	    		default:
	    		case 0:
	    			layoutManager = new LinearLayoutManager(this);
	    			break;
	    			
	    		case 1:
	    			layoutManager = new GridLayoutManager(this, columnCount);
	    			break;
	    	}
	    	recyclerView.setLayoutManager(layoutManager);
	 
	    	/*
	    	 * Create the adapter that manages the array of list items and
	    	 * their content.
	    	 */
	    	photoAdapter = new PhotoAdapter(this,
	    							thumbnailSize,
	    							this);
	    	/*
	    	 * Enable the appropriate item decoration if we are using the grid
	    	 * layout mode.
	    	 */
	    	switch (layoutMode) {
	    	
	    		default:
	    		case 0:
	    			break;
	    			
	    		case 1:
	    			recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
	    			break;
	    	}
	    	recyclerView.setAdapter(photoAdapter);
	    }
	    /*
		 * Add advert
		 */
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
	}

    @Override
	public void onDelayedAdLoad()
    {
    	super.onDelayedAdLoad();
    	
	    /*
		 * Add advert
		 */
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }
	
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return (getString(R.string.Photogallery_1633677731_394bdfb21e_activity_title));
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return ("Photo Index");
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return (false);
	}
	
	@Override
	public String[] getParentClassNamesArray()
	{
		return (getResources().getStringArray(R.array.activity_000_classes));
	}
	
	@Override
	protected boolean isDetailActivity()
	{
		return (false);
	}
	
	@Override
	protected boolean isParentReachable()
	{
		return (navHelper.isReachable(this, "material"));
	}
	
	@Override
	protected boolean isToolbarEnabled()
	{
		return (true);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/*
	 * Unregister the wallpaper receiver
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		unregisterReceiver(wallpaperReceiver);
    }

	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		boolean processed = true;
		int position = item.getItemId();
		
		// Item id -1 means no adapter position was available when the menu was built, so no photo
		// can be acted on.
		if (position == -1) {
			return super.onContextItemSelected(item);
		}
		
		switch (item.getGroupId()) {
		
			// Group 0 items belong to the superclass.
			case 0:
				processed = super.onContextItemSelected(item);
				break;
				
			case 1:
				if (wallpaperEnabled) {
					
					// The position is kept in a field because the permission result arrives later
					// in onRequestPermissionsResult. Only one request is remembered, so a second
					// selection overwrites the first.
					pendingPermissionAction = REQUEST_PERMISSIONS_WALLPAPER;
					pendingPosition = position;
					
				    int writePermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				    
				    if (writePermissionStatus != PackageManager.PERMISSION_GRANTED) {
		
				    	/*
				    	 * Check to see if the user has previously blocked this permission
				    	 */
				    	if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				    	        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							
                    	final String permissionRequestMessage = getString(R.string.file_save_permission_request);
                    	final DialogInterface.OnClickListener okayPermissionClick = new DialogInterface.OnClickListener() {
            				
           					@Override
            				public void onClick(DialogInterface dialog, int which) {
                               // Both dialog buttons share this listener, and only the positive
                               // button asks for the permission.
                               if(which == DialogInterface.BUTTON_POSITIVE) {
		
                        		   // request the permission
				        	       ActivityCompat.requestPermissions(Photogallery_1633677731_394bdfb21e.this,
				        	       		new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingPermissionAction);
                               }
                            }
            				};
                        
                    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    	alert.setMessage(permissionRequestMessage)
	                         .setPositiveButton(android.R.string.ok, okayPermissionClick)
	                         .setNegativeButton(android.R.string.cancel, okayPermissionClick)
	                         .create().show();
                        
				    	}
				    	else {
				    		ActivityCompat.requestPermissions(this,
				    				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				    				REQUEST_PERMISSIONS_WALLPAPER);
				    	}
				    }
				    else {
				    	setAsWallpaper(position);
				    }
				}
				break;
				
			case 2:
				break;
				
			case 3:
				if (shareEnabled) {
					
			        Intent intent = null;
			        if (shareEnabled) {
			        	 Intent shareIntent = new Intent(Intent.ACTION_SEND);
			             shareIntent.setType("image/jpeg");
			             String photoPath = getPhotoAssetPath(position);
			             if (photoPath != "") {
			            	 // The share points at the app's asset provider with the asset path,
			            	 // so nothing is copied to storage. Unlike group 1, no storage
			            	 // permission is checked.
			            	 shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.Telsalor.laser.provider.FileAssetProvider/" + photoPath));
			                 intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
			             }
			        }
			        if (intent != null) {
			        	startActivity(intent);
			        }
				}
				break;
				
			default:
				processed = super.onContextItemSelected(item);
				break;
		}
		return processed;
	}

	/*
	 * Handle the storage permission requested for setting a wallpaper
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
	    switch (requestCode) {
   
	        case REQUEST_PERMISSIONS_WALLPAPER: {
	        	
	            /*
	             * If the request is cancelled, the result arrays are empty
	             */
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	
	            	// A denied or cancelled request does nothing. The selected photo is simply not
	            	// used.
	            	setAsWallpaper(pendingPosition);
	            }
	            // Return here so this request code is not also passed to the superclass.
	            return;
	        }
	    }
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onPause() {
	    super.onPause();
	}

	@Override
	public void onResume() {
	    super.onResume();
	}
	@Override
	public void onStart() {
	    super.onStart();

	}

	@Override
	public void onStop() {
	    super.onStop();
	}

	@Override
	protected void setContentView()
	{
        setContentView(R.layout.photo_index_main);
	}
}
