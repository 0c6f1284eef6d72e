package com.syvovik.model.structure.components;

import java.util.EnumSet;
import java.util.Set;

import com.syvovik.model.structure.enums.BarbecueBarcodeTypes;

/** A new Barbecue barcode: its symbology and options. */
public class BarbecueBarcodeSettings implements IBarcodeSettings {

	/** The on/off options of a Barbecue barcode. */
	public enum Option {
		DRAW_TEXT, CHECKSUM_REQUIRED
	}

	private BarbecueBarcodeTypes type;

	private final Set<Option> options = EnumSet.noneOf(Option.class);

	public BarbecueBarcodeSettings() {
	}

	public BarbecueBarcodeSettings(final BarbecueBarcodeTypes type, final Option... options) {
		this.type = type;
		for (Option option : options) {
			this.options.add(option);
		}
	}

	public BarbecueBarcodeTypes getType() {
		return type;
	}

	public void setType(final BarbecueBarcodeTypes type) {
		this.type = type;
	}

	/** The options that are on (a copy). */
	public Set<Option> getOptions() {
		return options.isEmpty() ? EnumSet.noneOf(Option.class) : EnumSet.copyOf(options);
	}
}
