/*
 * Holds three named integer constants with the values 0, 1 and 2.
 */
package se.pelnoto.mountaincore;

public class BR {
	public static final int _all = 0;
	public static final int data = 1;
	public static final int sharedData = 2;
}
