/*
 * Stand-in for the push SDK's pass-through message (a push service; not served): it carries the
 * payload that was pushed.
 */
package com.igexin.sdk;

public class GTTransmitMessage
{
	private final byte[] _payload;

	public GTTransmitMessage(byte[] payload)
	{
		_payload = payload;
	}

	public byte[] getPayload()
	{
		return _payload;
	}
}
