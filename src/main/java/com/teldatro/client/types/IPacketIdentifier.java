/*
 * Empty marker type that the observer callbacks accept as the packet identifier.
 */
package com.teldatro.client.types;

public interface IPacketIdentifier {}
