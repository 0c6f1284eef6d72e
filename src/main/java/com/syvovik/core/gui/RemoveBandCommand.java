/*
 * Command that takes a band out of use. For a MultiBand, it records the band's index and then
 * calls the container's a with the band; any other band gets a(false). Undo passes the MultiBand
 * and the recorded index back to the container's a, or calls a(true) on any other band.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.Band;
import com.syvovik.model.structure.band.MultiBand;
import com.syvovik.model.structure.band.MultiBandContainer;

import org.eclipse.gef.commands.Command;

final class RemoveBandCommand extends Command {

	private static final String label = "";

	private final Band band;

	private MultiBandContainer<MultiBand> multiBandContainer;

	/**
	 * Stays -1 until execute runs on a MultiBand; indexOf also yields -1 if the band is not in the
	 * container's c() list.
	 */
	private int bandIndex = -1;

	RemoveBandCommand(Band _band) {
		super(label);

		this.band = _band;
	}

	@Override
	public void execute() {

		if (band instanceof MultiBand) {
			multiBandContainer = ((MultiBand) band).b();
			// The index is taken before a(band) is called, so undo can hand the same position
			// back.
			bandIndex = multiBandContainer.c().indexOf(band);
			((MultiBand) band).b().a((MultiBand) band);
		} else {
			multiBandContainer = null;

			band.a(false);
		}
	}

	@Override
	public void undo() {
		if (band instanceof MultiBand && multiBandContainer != null) {
			multiBandContainer.a((MultiBand) band, bandIndex);
		} else {
			band.a(true);
		}
	}
}
