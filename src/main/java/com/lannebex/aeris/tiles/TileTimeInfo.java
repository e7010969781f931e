/*
 * One available frame of a tile layer, given as a timestamp and a time string.
 */
package com.lannebex.aeris.tiles;

public class TileTimeInfo 
{
	public long timestamp;
	public String time;
}
