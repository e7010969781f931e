package com.lannebex.aeris.tiles;

import com.lannebex.aeris.communication.UrlBuilder;

import java.util.Locale;

public class BuildTileTimeURL extends UrlBuilder {
	private AerisTile tileCode;

	public BuildTileTimeURL(AerisTile code) {
		this.tileCode = code;
	}

	@Override
	public String build() {
		StringBuilder url = new StringBuilder();
		// English locale keeps the formatted URL independent of device language settings.
		url.append(AerisConstants.getInstance().getBaseTileSecureUrl()).append(String.format(Locale.ENGLISH, AerisConstants.getInstance().getTimeFormat(), clientId, clientSecret, tileCode.getCode()));

		return url.toString();
	}
}
