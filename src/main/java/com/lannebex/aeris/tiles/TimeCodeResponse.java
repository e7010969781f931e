/*
 * Holds a parsed time-list reply. Gson fills files from the JSON, and the getters return null
 * instead of throwing when the list is missing or too short.
 */
package com.lannebex.aeris.tiles;

import com.google.gson.Gson;

import java.util.List;

public class TimeCodeResponse
{
	public List<TileTimeInfo> files;
	
	public static TimeCodeResponse convertFromString(String value)
	{
		Gson gson = new Gson();
		return gson.fromJson(value, TimeCodeResponse.class);
	}
	
	public TileTimeInfo getFirst()
	{
		if(files != null && files.size() > 0)
		{
			return files.get(0);
		}
		
		return null;
	}
	
	public TileTimeInfo get(int i)
	{
		if(files != null && files.size() - 1 >= i)
		{
			return files.get(i);
		}
		
		return null;
	}
}
