/*
 * Wraps a Band as a lookup key whose equality and hash follow the wrapped band, and supplies a
 * fresh BandResizeHandleEditPart for it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;

import org.eclipse.gef.EditPart;

public class BandEditPartKey implements EditPartProvider
{
	private final Band band;

	public BandEditPartKey(Band band)
	{
		this.band = band;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}

		if (other instanceof BandEditPartKey)
		{
			return band.equals(((BandEditPartKey)other).getBand());
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode()
	{
		// Shifting the band's hash right still gives equal hashes for equal keys, because equal
		// keys wrap equal bands.
		return band.hashCode() >> 5;
	}

	public Band getBand()
	{
		return band;
	}

	/** {@inheritDoc} */
	@Override
	public EditPart getEditPart()
	{
		// Each call builds a new edit part; none is cached.
		return new BandResizeHandleEditPart();
	}
}
