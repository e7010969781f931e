/*
 * Builds the URL for one animation overlay image. The constructor captures the tile, the frame
 * time, the image size and the visible region's two corners. build() then appends the animation
 * format, filled from those values and the inherited client credentials, to the secure tile base
 * URL.
 */
package com.lannebex.aeris.tiles;

import android.content.Context;

import com.lannebex.aeris.communication.UrlBuilder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.Locale;

public class BuildAnimationOverlayUrl extends UrlBuilder {
	private AerisTile tile;
	private String time;
	private int width;
	private int height;
	private LatLng northeast;
	private LatLng southwest;

	public BuildAnimationOverlayUrl(Context context, AerisTile tile, String time, VisibleRegion region, int width, int height) {
		this.tile = tile;
		this.time = time;
		this.width = width;
		this.height = height;
		northeast = region.latLngBounds.northeast;
		southwest = region.latLngBounds.southwest;
	}

	@Override
	public String build() {
		StringBuilder url = new StringBuilder();
		// The arguments follow the order the format expects: credentials, tile code, width,
		// height, south-west latitude and longitude, north-east latitude and longitude, then time.
		// Locale.ENGLISH keeps decimals written with a dot whatever the device locale.
		url.append(AerisConstants.getInstance().getBaseTileSecureUrl()).append(String.format(Locale.ENGLISH, AerisConstants.getInstance().getAnimationTileFormat(),
				clientId,
				clientSecret,
				tile.getCode(),
				width,
				height,
				southwest.latitude,
				southwest.longitude,
				northeast.latitude,
				northeast.longitude,
				time));

		return url.toString();
	}
}
