/*
 * Binds tag configuration attributes to Swing rows (check boxes, combo boxes and text fields),
 * storing for each attribute an UpdateGui object that copies its value from the config into the
 * widget, from the widget back into the config, or renders it as text. Every create overload
 * appends the attribute to attributeList, maps it to its row in rowMap and to its UpdateGui in
 * updateGuiList, and the text-field overloads also append a validator to validators. The nested
 * converter classes turn the stored long values into display text and back, and the range classes
 * carry the bounds handed to the validators. A few overloads also attach listeners that normalise
 * a field when it loses focus or report each valid edit as a long.
 */
package de.evlavan.setuptool.gui.configurablepanel;

import de.evlavan.setuptool.gui.inputvalidation.TextFieldDateValidator;
import de.evlavan.setuptool.gui.inputvalidation.TextFieldHourMinuteValidator;
import de.evlavan.setuptool.gui.inputvalidation.TextFieldIntegerValidator;
import de.evlavan.setuptool.gui.inputvalidation.TextFieldNumericValidator;
import de.evlavan.setuptool.gui.inputvalidation.Validator;
import de.evlavan.setuptool.gui.inputvalidation.pinger916MHz.TextFieldIntegerValidatorPinger916MHz;
import de.evlavan.setuptool.gui.inputvalidation.pinger916MHz.TextFieldNumericValidatorPinger916MHz;
import de.evlavan.setuptool.gui.rowpanel.CheckBoxRow;
import de.evlavan.setuptool.gui.rowpanel.ComboBoxRow;
import de.evlavan.setuptool.gui.rowpanel.Row;
import de.evlavan.setuptool.gui.rowpanel.RowPanelFactory;
import de.evlavan.setuptool.gui.rowpanel.TextRow;
import de.evlavan.setuptool.gui.tagconfigaccess.AttributeFlag;
import de.evlavan.setuptool.gui.tagconfigaccess.AttributeS8;
import de.evlavan.setuptool.gui.tagconfigaccess.AttributeTimeLimitsBegin;
import de.evlavan.setuptool.gui.tagconfigaccess.AttributeTimeLimitsEnd;
import de.evlavan.setuptool.gui.tagconfigaccess.AttributeU16;
import de.evlavan.setuptool.gui.tagconfigaccess.AttributeU32;
import de.evlavan.setuptool.gui.tagconfigaccess.AttributeU8;
import de.evlavan.setuptool.gui.tagconfigaccess.BaseAttribute;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PanelConfig {

	public Object[] rows;

	/**
	 * Gets one entry per text-field registration, in registration order; check box and combo box
	 * registrations add nothing here.
	 */
	final List<Validator> validators = new ArrayList<>();
	
	/**
	 * Keeps registration order; registering the same attribute twice adds it twice here, while the
	 * two maps keep only the latest row and UpdateGui for that key.
	 */
	List<BaseAttribute> attributeList = new ArrayList<BaseAttribute>();
	HashMap<BaseAttribute, Row> rowMap = new HashMap<BaseAttribute, Row>();
	/**
	 * Despite its name this is a map keyed by attribute, so it cannot be walked in registration
	 * order; attributeList gives that order.
	 */
	HashMap<BaseAttribute, UpdateGui> updateGuiList = new HashMap<BaseAttribute, UpdateGui>();

	/**
	 * Declares the same two methods as Convert again; as its own type it selects the sample-rate
	 * combo box overload instead of the plain index overload for AttributeU8.
	 */
	interface ConvertSamplerate extends Convert {
		String toText(long samplerate);
		long fromText(String text);
	}

	/**
	 * copyToGui reads the config and sets the widget, copyToConfig reads the widget and writes the
	 * config, and convertToString renders the stored value as text without changing the widget.
	 */
	public interface UpdateGui {
		void copyToGui(TagConfigAccess tagConfig);
		void copyToConfig(TagConfigAccess tagConfig);
		String convertToString(TagConfigAccess tagConfig);
	}

	/**
	 * The flag is stored as a boolean and mirrored directly by the check box selection.
	 */
	public void create(AttributeFlag attribute, CheckBoxRow checkBoxRow) {
		attributeList.add(attribute);
		rowMap.put(attribute, checkBoxRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				checkBoxRow.getCheckBox().setSelected(tagConfig.get(attribute));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, checkBoxRow.getCheckBox().isSelected());
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return Boolean.toString(tagConfig.get(attribute));
			}
		});
	}

	/**
	 * The stored byte is used directly as the item index, e.g. a stored 2 selects the third item;
	 * copyToGui rejects values outside 0..itemCount-1 by throwing, and copyToConfig stores
	 * getSelectedIndex, which Swing reports as -1 when nothing is selected.
	 */
	public void create(AttributeU8 attribute, ComboBoxRow comboBoxRow) {
		attributeList.add(attribute);
		rowMap.put(attribute, comboBoxRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				int index = (int)tagConfig.get(attribute);
				if (index >= 0 && index < comboBoxRow.getComboBox().getItemCount()) {
					comboBoxRow.getComboBox().setSelectedIndex(index);
				} else {
					throw new IllegalArgumentException("index not available in combobox: "+index);
				}
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute,  comboBoxRow.getComboBox().getSelectedIndex());
			}
			public String convertToString(TagConfigAccess tagConfig) {
				DefaultComboBoxModel model = (DefaultComboBoxModel)comboBoxRow.getComboBox().getModel();
				int index = (int)tagConfig.get(attribute);
				return (String)model.getElementAt(index);
			}
		});
	}

	/**
	 * Items are matched by text, not by position: the stored value is rendered by convert and must
	 * equal an item exactly, e.g. 100 through ConvertInteger must appear as the item "100",
	 * otherwise copyToGui throws; copyToConfig parses the selected item text back into a number.
	 */
	public void create(AttributeU16 attribute, ComboBoxRow comboBoxRow, ConvertInteger convert) {
		attributeList.add(attribute);
		rowMap.put(attribute, comboBoxRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				DefaultComboBoxModel model = (DefaultComboBoxModel)comboBoxRow.getComboBox().getModel();
				String text = convert.toText(tagConfig.get(attribute));
				int index = model.getIndexOf(text);
				if (index >= 0) {
					comboBoxRow.getComboBox().setSelectedIndex(index);
				} else {
					throw new IllegalArgumentException("item not available in combobox: '"+text+"'");
				}
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute,  convert.fromText((String)comboBoxRow.getComboBox().getSelectedItem()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
	}

	/**
	 * copyToGui uses setSelectedItem rather than an index lookup, so for a non-editable combo box
	 * a text missing from the list leaves the previous selection in place instead of throwing as
	 * the overload above does.
	 */
	public void create(AttributeU8 attribute, ComboBoxRow comboBoxRow, final ConvertSamplerate convert) {
		attributeList.add(attribute);
		rowMap.put(attribute, comboBoxRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				comboBoxRow.getComboBox().setSelectedItem(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute,  convert.fromText((String)comboBoxRow.getComboBox().getSelectedItem()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
	}

	/**
	 * The same text field is both written by copyToGui and watched by the validator, whose bounds
	 * are copied out of the range once, at registration time.
	 */
	public void create(AttributeU8 attribute, TextRow textRow, final ConvertInteger convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	public void create(AttributeS8 attribute, TextRow textRow, final ConvertInteger convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	public void create(AttributeU8 attribute, TextRow textRow, final ConvertSeconds convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	/**
	 * Unlike the other text overloads this one hands the range object itself to the validator and
	 * returns the validator it registered, so the caller keeps a reference to it.
	 */
	public TextFieldIntegerValidatorPinger916MHz create(AttributeU8 attribute, TextRow textRow, final ConvertSeconds convert, final TextFieldIntegerValidatorPinger916MHz.ChangableRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		TextFieldIntegerValidatorPinger916MHz validator = new TextFieldIntegerValidatorPinger916MHz(textRow.getTextField(), validatorRange);
		validators.add(validator);
		return validator;
	}

	public void create(AttributeU16 attribute, TextRow textRow, final ConvertInteger convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	public void create(AttributeU32 attribute, TextRow textRow, final ConvertInteger convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	public void create(AttributeU16 attribute, TextRow textRow, final ConvertSeconds convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				System.out.println("copyToConfig: "+attribute);
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	/**
	 * Minute values get a fixed hour-minute format validator with no numeric range, so the field's
	 * text has to be something ConvertMinutes.fromText can parse.
	 */
	public void create(AttributeU16 attribute, TextRow textRow, final ConvertMinutes convert) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldHourMinuteValidator(textRow.getTextField()));
	}

	public void create(AttributeU16 attribute, TextRow textRow, final ConvertMillivolt convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	/**
	 * Both time-limit overloads use the shared static defaultConvertMinutes rather than a
	 * caller-supplied converter, so their display format matches the minute rows registered with
	 * that instance.
	 */
	public void create(AttributeTimeLimitsBegin attribute, TextRow textRow) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(defaultConvertMinutes.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, defaultConvertMinutes.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return defaultConvertMinutes.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldHourMinuteValidator(textRow.getTextField()));
	}

	public void create(AttributeTimeLimitsEnd attribute, TextRow textRow) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(defaultConvertMinutes.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, defaultConvertMinutes.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return defaultConvertMinutes.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldHourMinuteValidator(textRow.getTextField()));
	}

	public void create(AttributeU32 attribute, TextRow textRow, final ConvertSeconds convert, final IntegerRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute)); 
			}
		});
		validators.add(new TextFieldIntegerValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	/**
	 * Frequencies are checked as decimals, so the validator gets BigDecimal bounds from a
	 * NumericRange instead of long bounds.
	 */
	public void create(AttributeU32 attribute, TextRow textRow, final ConvertMHz convert, final NumericRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldNumericValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax()));
	}

	/**
	 * Its constructor only registers a focus listener on the field; the object keeps no state and
	 * can be discarded, since the field holds the listener. On focus loss valid text is parsed and
	 * printed again, so it shows in the form convert.toText produces; invalid text stays as the
	 * user typed it.
	 */
	static class TextFieldSanitizer {

		public TextFieldSanitizer(final JTextField textField, final Validator validator, final Convert convert) {
			textField.addFocusListener(new FocusListener() {
				@Override
				public void focusLost(FocusEvent e) {
					System.out.println("focus lost");
					// Parsing is done only after the validator accepts the text, so fromText is
					// not called on input it would fail to parse.
					if (validator.isValid()) {
						long value = convert.fromText(textField.getText());
						String value2 = convert.toText(value); 
						System.out.println("sanitize: "+textField.getText()+" => "+value+" => "+value2);
						textField.setText(value2);
					}
				}
				@Override
				public void focusGained(FocusEvent e) {
				}
			});
		}		
	}

	/**
	 * The validator is created before the sanitizer because the sanitizer asks that same instance
	 * whether the text may be normalised.
	 */
	public void createWithSanitizer(AttributeU32 attribute, TextRow textRow, final ConvertMHz convert, final NumericRange validatorRange) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		TextFieldNumericValidator validator = new TextFieldNumericValidator(textRow.getTextField(), validatorRange.getMin(), validatorRange.getMax());
		validators.add(validator);
		new TextFieldSanitizer(textRow.getTextField(), validator, convert);
	}

	/**
	 * Receives the parsed value, not the raw text, and only for text the validator accepts.
	 */
	public interface TextFieldChangeListener {
		void changed(long value);
	}

	/**
	 * Every insert, remove or attribute change of the field's document goes through changed;
	 * setText from copyToGui or from the sanitizer fires these events as well, so the listener
	 * also sees changes made by code.
	 */
	static class TextFieldChangeObserver {

		public TextFieldChangeObserver(final JTextField textField, final TextFieldChangeListener listener, final Validator validator, final Convert convert) {
			textField.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void removeUpdate(DocumentEvent e) {
					changed(textField, listener, validator, convert);
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					changed(textField, listener, validator, convert);
				}
				@Override
				public void changedUpdate(DocumentEvent e) {
					changed(textField, listener, validator, convert);
				}
			});

		}

		/**
		 * Invalid intermediate text while typing is silently skipped, so the listener only ever
		 * sees values that passed validation.
		 */
		private void changed(final JTextField textField, final TextFieldChangeListener listener, final Validator validator, final Convert convert) {
			if (validator.isValid()) {
				listener.changed( convert.fromText(textField.getText()) );
			}
		}
	}

	/**
	 * The two NumericRange objects are unpacked into four bounds for one validator; the change
	 * observer and the sanitizer share that validator, so both act only on text it accepts.
	 */
	public void createPinger916MHz(AttributeU32 attribute, TextRow textRow, final ConvertMHz convert, final NumericRange validatorRange1, final NumericRange validatorRange2, TextFieldChangeListener textFieldChangeListener) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		TextFieldNumericValidatorPinger916MHz validator = new TextFieldNumericValidatorPinger916MHz(textRow.getTextField(), validatorRange1.getMin(), validatorRange1.getMax(), validatorRange2.getMin(), validatorRange2.getMax());
		validators.add(validator);
		new TextFieldChangeObserver(textRow.getTextField(), textFieldChangeListener, validator, convert);
		new TextFieldSanitizer(textRow.getTextField(), validator, convert);
	}

	/**
	 * The stored 32-bit value goes through EobsStructs date-time conversion both ways, and the
	 * field is validated as a date rather than against a numeric range.
	 */
	public void create(AttributeU32 attribute, TextRow textRow, final ConvertDateTime convert) {
		attributeList.add(attribute);
		rowMap.put(attribute, textRow);
		updateGuiList.put(attribute, new UpdateGui() {
			public void copyToGui(TagConfigAccess tagConfig) {
				textRow.getTextField().setText(convert.toText(tagConfig.get(attribute)));
			}
			public void copyToConfig(TagConfigAccess tagConfig) {
				tagConfig.set(attribute, convert.fromText(textRow.getTextField().getText()));
			}
			public String convertToString(TagConfigAccess tagConfig) {
				return convert.toText(tagConfig.get(attribute));
			}
		});
		validators.add(new TextFieldDateValidator(textRow.getTextField()));
	}

	/**
	 * Delegates both directions to EobsStructs, so the display format of second values is set
	 * there.
	 */
	static class ConvertSeconds implements Convert {
		public String toText(long seconds) {
			return EobsStructs.printSeconds(seconds);
		}
		public long fromText(String text) {
			return EobsStructs.parseSeconds(text);
		}
	}

	static class ConvertMinutes implements Convert {
		public String toText(long minutes) {
			// The stored long is narrowed to int before printing.
			return EobsStructs.printMinutes((int)minutes);
		}
		public long fromText(String text) {
			return EobsStructs.parseMinutes(text);
		}
	}

	/**
	 * The stored value is a position in SAMPLERATE_ITEMS: toText indexes the array, so a value
	 * past its end throws ArrayIndexOutOfBoundsException, and fromText scans for an exact match,
	 * throwing when the text is missing and failing on null text.
	 */
	static class ConvertSamplerate_OldStyle implements ConvertSamplerate {
		public String toText(long samplerate) {
			return RowPanelFactory.SAMPLERATE_ITEMS[(int)samplerate];
		}
		public long fromText(String text) {
			for (int i=0; i<RowPanelFactory.SAMPLERATE_ITEMS.length; i++) {
				if (text.equals(RowPanelFactory.SAMPLERATE_ITEMS[i])) {
					return i;
				}
			}
			throw new RuntimeException("sample rate config not found: "+text);
		}
	}

	/**
	 * Positions are reversed: with n items the item at index i is stored as n - i, so valid stored
	 * values run 1..n and 0 would index past the end. With 4 items, the text at index 1 is stored
	 * as 3, and toText(3) reads index 4 - 3 = 1.
	 */
	static class ConvertSamplerate_MMA8452_SMBUS implements ConvertSamplerate {
		public String toText(long samplerate) {
			return RowPanelFactory.SAMPLERATE_ITEMS_MMA8452_SMBUS[RowPanelFactory.SAMPLERATE_ITEMS_MMA8452_SMBUS.length-(int)samplerate];
		}
		public long fromText(String accSamplerate) {
			for (int i=0; i<RowPanelFactory.SAMPLERATE_ITEMS_MMA8452_SMBUS.length; i++) {
				if (accSamplerate.equals(RowPanelFactory.SAMPLERATE_ITEMS_MMA8452_SMBUS[i])) {
					return RowPanelFactory.SAMPLERATE_ITEMS_MMA8452_SMBUS.length-i;
				}
			}
			throw new RuntimeException("sample rate config not found: "+accSamplerate);
		}
	}

	/**
	 * Long.parseLong accepts an optional leading sign but throws NumberFormatException on empty
	 * text, spaces or decimals such as "1.5".
	 */
	static class ConvertInteger implements Convert {

		public String toText(long i) {
			return Long.toString(i);
		}

		public long fromText(String text) {
			return Long.parseLong(text);
		}
		
	}

	static class ConvertMHz implements Convert {

		public String toText(long mhz) {
			return EobsStructs.printFreqMHz(mhz);
		}

		public long fromText(String text) {
			return EobsStructs.parseFreqMHz(text);
		}
		
	}
		
	static class ConvertDateTime implements Convert {

		public String toText(long dateTime) {
			return EobsStructs.printDateTime(EobsStructs.toDateTime(dateTime));
		}

		public long fromText(String text) {
			return EobsStructs.fromDateTime(EobsStructs.parseDateTime(text));
		}
		
	}
		
	public static class ConvertMillivolt implements Convert {
		
		/**
		 * 4096.0 / 5000.0 gives 0.8192, the number of stored units per displayed unit in this
		 * converter.
		 */
		double factor = 4096.0 / 5000.0;
		
		/**
		 * Divides by the factor and adds 0.5 before the cast, rounding to the nearest whole
		 * number, e.g. a stored 4096 gives 5000.0 + 0.5, shown as "5000". For negative values the
		 * cast truncates toward zero, so the 0.5 does not round them the same way.
		 */
		public String toText(long millivolt) {
			return Long.toString((long)(millivolt / factor + 0.5));
		}

		/**
		 * Multiplies by the factor with the same rounding: "1000" gives 819.2 + 0.5, stored as
		 * 819, and toText(819) gives 999.76 + 0.5, shown as "1000" again.
		 */
		public long fromText(String text) {
			return (long)(Long.parseLong(text) * factor + 0.5);
		}
	}
		
	public static class ConvertMillivoltOld implements Convert {
		
		public String toText(long millivolt) {
			// Produces the same ratio as ConvertMillivolt but formats it with "%3.0f", which
			// rounds half up to no decimals and pads to three characters, e.g. a stored 10 gives
			// 12.207 and is shown as " 12".
			double value = 5000.0 * millivolt / 4096.0;
			return String.format(Locale.US, "%3.0f", value);
		}

		public long fromText(String text) {
			// A US NumberFormat accepts grouping commas such as "1,000" and stops at the first
			// character it cannot parse; the result is then truncated rather than rounded, so
			// "1000" is stored as 819.
			NumberFormat nf = NumberFormat.getInstance(Locale.US);
			try {
				double millivolt = nf.parse(text).doubleValue();
				return (long)(millivolt * 4096.0 / 5000.0);
			} catch (ParseException e) {
				// The checked ParseException is wrapped, so callers see an unchecked
				// RuntimeException for text with no leading number.
				throw new RuntimeException(e);
			}
		}
	}
		
	/**
	 * One shared instance per converter; these are the objects callers pass to the create
	 * overloads, and defaultConvertMinutes is also used directly by the time-limit overloads.
	 */
	public static final ConvertSeconds defaultConvertSeconds = new ConvertSeconds();
	public static final ConvertMinutes defaultConvertMinutes = new ConvertMinutes();
	public static final ConvertSamplerate_OldStyle defaultConvertSamplerate = new ConvertSamplerate_OldStyle();
	public static final ConvertSamplerate_MMA8452_SMBUS defaultConvertSamplerate_MMA8452_SMBUS = new ConvertSamplerate_MMA8452_SMBUS();
	public static final ConvertInteger defaultConvertInteger = new ConvertInteger();
	public static final ConvertMHz defaultConvertMHz = new ConvertMHz();
	public static final ConvertDateTime defaultConvertDateTime = new ConvertDateTime();
	public static final ConvertMillivolt defaultConvertMillivolt = new ConvertMillivolt();

	/**
	 * Stores the pair exactly as given, without checking that min is not above max; the bounds are
	 * only passed on to the validators.
	 */
	public static class IntegerRange {
		private final long min;
		private final long max;
		public IntegerRange(long min, long max) {
			this.min = min;
			this.max = max;
		}
		public long getMax() {
			return max;
		}
		public long getMin() {
			return min;
		}
	}

	/**
	 * The decimal counterpart of IntegerRange, used for the MHz fields; it likewise stores its
	 * bounds without checking their order.
	 */
	public static class NumericRange {
		private final BigDecimal min;
		private final BigDecimal max;
		public NumericRange(BigDecimal min, BigDecimal max) {
			this.min = min;
			this.max = max;
		}
		public BigDecimal getMax() {
			return max;
		}
		public BigDecimal getMin() {
			return min;
		}
	}

}
