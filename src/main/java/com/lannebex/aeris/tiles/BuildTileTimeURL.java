/*
 * Builds the URL that lists a tile layer's available times, filling the time format with the
 * inherited client credentials and the tile code.
 */
package com.lannebex.aeris.tiles;

import com.lannebex.aeris.communication.UrlBuilder;

import java.util.Locale;

public class BuildTileTimeURL extends UrlBuilder {
	private AerisTile tile;

	public BuildTileTimeURL(AerisTile tile) {
		this.tile = tile;
	}

	@Override
	public String build() {
		StringBuilder url = new StringBuilder();
		url.append(AerisConstants.getInstance().getBaseTileSecureUrl()).append(String.format(Locale.ENGLISH, AerisConstants.getInstance().getTimeFormat(), clientId, clientSecret, tile.getCode()));

		return url.toString();
	}
}
