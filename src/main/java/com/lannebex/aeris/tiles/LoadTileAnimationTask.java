/*
 * Loads the frames of a map animation off the UI thread, in a mode set by the constructor used.
 * Tile mode asks the server for a layer's times and fetches one overlay image per time. AMP mode
 * steps through a time window and fetches one static map per step. The view's visible region and
 * size are captured at construction, progress goes to an optional progress bar, and the finished
 * list goes to the matching callback on the UI thread unless the task was cancelled.
 */
package com.lannebex.aeris.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.lannebex.aeris.maps.AerisMapOptions;
import com.lannebex.aeris.maps.AerisMapView;
import com.lannebex.aeris.maps.AerisMapsEngine;
import com.lannebex.aeris.util.NetworkUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class LoadTileAnimationTask extends AsyncTask<Void, Integer, Void>
{
	private List<AerisAnimationInfo> images;
	private List<AerisAmpAnimationInfo> m_ampImages;
	private LoadTileCallback m_tileCallback;
	private LoadAmpTileCallback m_ampCallback;
	
	private AerisTile tile;
	private AerisAmp m_aerisAmp;
	private AerisMapOptions m_mapOptions;
	private VisibleRegion m_region;
	private LoadTileProgressBar progressBar;
	
	private long m_beginTimestamp;
	private long m_endTimestamp;
	
	private Context m_context; //Application context
	
	private int width;
	private int height;
	
	/**
	 * Cap on frames in tile mode, read from the maps engine at construction.
	 */
	private int maxTiles;
	
	private LatLng m_latlng;
	private int m_zoom;
	
	public interface LoadTileCallback
	{
		public void handleImages(List<AerisAnimationInfo> images);
	}
	
	public interface LoadAmpTileCallback
	{
		public void handleImages(List<AerisAmpAnimationInfo> images);
	}
	
	public interface LoadTileProgressBar
	{
		public void showAnimProgress();
		
		public void hideAnimProgress();
		
		public void setAnimProgress(int progress, int max);
	}
	
	public LoadTileAnimationTask(AerisTile tile, AerisMapView mapView, LoadTileCallback tileCallback)
	{
		m_context = mapView.getContext().getApplicationContext();
		m_region = mapView.getMap().getProjection().getVisibleRegion();
		
		this.width = mapView.getWidth();
		this.height = mapView.getHeight();
	
		this.tile = tile;
		this.m_tileCallback = tileCallback;
		
		maxTiles = AerisMapsEngine.getInstance(mapView.getContext()).getAnimationTilesToLoad();
	}
	
	public LoadTileAnimationTask(AerisAmp ampParameters, AerisMapOptions mapOptions, AerisMapView mapView, LoadAmpTileCallback ampCallback, LatLng latlng, int zoom) 
	{
		this.m_aerisAmp = ampParameters;
		this.m_mapOptions = mapOptions;
		
		m_context = mapView.getContext().getApplicationContext();
		m_region = mapView.getMap().getProjection().getVisibleRegion();
		
		this.width = mapView.getWidth();
		this.height = mapView.getHeight();
	
		this.m_ampCallback = ampCallback;
		
		maxTiles = AerisMapsEngine.getInstance(mapView.getContext()).getAnimationTilesToLoad();
		
		this.m_latlng = latlng;
		this.m_zoom = zoom;
	}
	
	/**
	 * Seconds since the epoch; a value of zero or less lets doAmpAnimation derive the whole window
	 * from the map options.
	 */
	public void setFromTime(int time)
	{
		m_beginTimestamp = time;
	}
	
	public void setToTime(int time)
	{
		m_endTimestamp = time;
	}
	
	/**
	 * Returns this so the call can be chained after the constructor, before execute().
	 */
	public LoadTileAnimationTask withProgress(LoadTileProgressBar progressBar)
	{
		this.progressBar = progressBar;
		return this;
	}
	
	@Override
	protected void onPreExecute()
	{
		if(progressBar != null)
		{
			progressBar.showAnimProgress();
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... params)
	{
		if(progressBar != null)
		{
			// params[0] is the number of frames done and params[1] the total, as published by the
			// two loaders.
			progressBar.setAnimProgress(params[0], params[1]);
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		// Only the AMP constructor sets m_mapOptions, so tile mode skips this preference load.
		if(m_mapOptions != null)
		{
			m_mapOptions.getMapPreferences(m_context);
		}
		
		// A tile set by the first constructor takes precedence; with neither set, nothing is
		// loaded in the background.
		if(tile != null)
		{
			doTileAnimation();
		}
		else if (m_aerisAmp != null)
		{
			doAmpAnimation();
		}
		return null;
		
	}
	
	private void doTileAnimation()
	{
		try
		{
			images = new ArrayList<AerisAnimationInfo>();
			
			URL url = new URL(new BuildTileTimeURL(tile).build());
			
			JSONObject timeInfo = NetworkUtils.getJSON(url);
			
			if(timeInfo != null)
			{
				TimeCodeResponse response = TimeCodeResponse.convertFromString(timeInfo.toString());
				
				// At most maxTiles times are used, taken from the front of the server list; for
				// example, 20 files with maxTiles 10 gives indexes 0 to 9.
				int times = Math.min(response.files.size(), maxTiles);
				if(isCancelled())
				{
					return;
				}

				// Walking the indexes from high to low puts the entry at index times-1 first in
				// images.
				for(int i = times - 1; i >= 0; i--)
				{
					if(isCancelled())
					{
						return;
					}
					
					String timeString = response.files.get(i).time;
					
					String imageUrl = new BuildAnimationOverlayUrl(m_context,
							tile,
							timeString,
							m_region,
							width / 2,
							height / 2).build();
					
					Bitmap bitmap;
					try 
					{
						// Picasso's get() blocks, which is allowed on this background thread; an
						// image that fails leaves a gap in the list but still counts toward
						// progress.
						bitmap = Picasso.with(m_context).load(Uri.parse(imageUrl)).get();
						images.add(new AerisAnimationInfo(bitmap, response.files.get(i), tile));
					} 
					catch (IOException e) 
					{
						//one of the tiles failed to load -- but we don't care
					}
					
					// With times 5, i=4 reports 1 of 5 and i=0 reports 5 of 5.
					publishProgress(times - i, times);
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
	}
	
	private void doAmpAnimation()
	{
		try
		{
			m_ampImages = new ArrayList<AerisAmpAnimationInfo>();

			long now = System.currentTimeMillis()/1000L;
			// Without an explicit start, the window runs from the start offset before now to the
			// stop offset after now, both in seconds.
			if(m_beginTimestamp <= 0)
			{
				m_beginTimestamp = now - m_mapOptions.getAnimationStartOffset();
				m_endTimestamp = now + m_mapOptions.getAnimationStopOffset();
			}

			// Integer division feeds an inclusive loop: begin 1000, end 4600 and interval 600 give
			// numImages 6, so seven frames at 1000, 1600, up to 4600.
			int numImages = (int) ((m_endTimestamp - m_beginTimestamp) /m_mapOptions.getAnimationInterval());
			int animInterval = m_mapOptions.getAnimationInterval();
			
			for(int i = 0; i <= numImages; i++)
			{
				
				if(isCancelled())
				{
					return;
				}
				
				long imageTimestamp = m_beginTimestamp + (animInterval * i);
				// Timestamps are in seconds, so they are scaled to milliseconds for Date and then
				// formatted as a UTC time string for the AMP request.
				Date imageDate = new Date(imageTimestamp * 1000L);
				
				DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				String dateString = sdf.format(imageDate);
				
				try
				{
					m_aerisAmp.setTimeOffset(dateString);
					// The AMP parameters are brought in line with the point and zoom given at
					// construction; the point is compared by latitude only.
					if(m_aerisAmp.getLatLng() != null)
					{
						if(m_aerisAmp.getLatLng().latitude != m_latlng.latitude)
						{
							m_aerisAmp.setLatLng(m_latlng);
						}
					}
					
					if(m_aerisAmp.getZoom() != m_zoom)
					{
						m_aerisAmp.setZoom(m_zoom);
					}
					
					m_aerisAmp.setBoundingBox(m_region.latLngBounds);
					// AMP frames are requested at a quarter of the view size, while tile-mode
					// overlays use half.
					m_aerisAmp.setMapWidth(width / 4);
					m_aerisAmp.setMapHeight(height / 4);

					String url = m_aerisAmp.buildStaticMapUrlWithBoundingBox();
					
					Bitmap bitmap = m_aerisAmp.getBitmapFromAMP(url);
					
					m_ampImages.add(new AerisAmpAnimationInfo(bitmap, imageTimestamp));
				}
				catch(Exception e)
				{
					//coming up empty here. don't care.
				}
				
				// Any exception for one frame drops only that frame; progress still advances,
				// ending at numImages+1 of numImages+1.
				publishProgress(i + 1, numImages + 1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPostExecute(Void v)
	{
		// Each constructor sets only one callback, and that callback receives the list here on the
		// UI thread; the list is empty when no frame loaded.
		if(!isCancelled()) {
			if (m_tileCallback != null){
				m_tileCallback.handleImages(images);
			}else if (m_ampCallback != null){
				m_ampCallback.handleImages(m_ampImages);
			}
		}

		if(progressBar != null)
		{
			progressBar.hideAnimProgress();
		}
	}
	
	@Override
	protected void onCancelled()
	{
		// a cancelled task gets no onPostExecute, so its progress is hidden here
		if(progressBar != null)
		{
			progressBar.hideAnimProgress();
		}
	}
	
}
