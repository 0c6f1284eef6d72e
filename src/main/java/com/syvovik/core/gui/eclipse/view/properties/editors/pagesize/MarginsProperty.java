/*
 * Edits a report document's print margins through four numeric text fields in a group.
 * createControl builds the fields, attaches a shared numeric verifier and one length listener per
 * field, and registers a change listener with the plugin broadcaster. applyValue stores the
 * current margins and writes each side into its field. When a listener reports a new Length, it
 * copies the stored margins with only that side replaced and passes the result to updateValue. So
 * createControl must run before applyValue, and applyValue before any edit.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.pagesize;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.eclipse.view.properties.BasePropertyEditor;
import com.syvovik.core.gui.eclipse.view.properties.LengthEditListener;
import com.syvovik.core.gui.eclipse.view.properties.NumericVerifyListener;
import com.syvovik.core.gui.eclipse.view.properties.WidgetFactory;
import com.syvovik.core.plugin.ChangeBroadcaster;
import com.syvovik.core.plugin.ChangeListener;
import com.syvovik.core.plugin.ReportingCorePlugin;
import com.syvovik.model.structure.Length;
import com.syvovik.model.structure.PrintMargins;
import com.syvovik.model.structure.ReportDocument;

import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public final class MarginsProperty extends BasePropertyEditor<ReportDocument,PrintMargins>
{
  private Text bottomText;
  private Text leftText;
  private Text topText;
  private Text rightText;

  /**
   * Created with the editor so the same instance can be added to and removed from the broadcaster.
   */
  private final ChangeListener changeListener = new MarginsChangeListener(this);

  /**
   * Holds the last value given to applyValue. Each field listener copies the three unedited sides
   * from it, so it must be set before the first edit or lengthChanged dereferences null.
   */
  PrintMargins margins;

  private static final String[] strings;

  // Unmasks the string table (XOR with a five character key)
  static
  {
    String[] table = new String[6];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int nextCase = -1;
    outer:
    while (true)
    {
      // Six passes fill six slots. The initial -1 hits the default branch and fills slot 0, then
      // cases 0 through 4 fill slots 1 to 5, and case 4 leaves the loop.
      int currentCase = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int position = 0;
      int remaining = length;
      char[] buffer = chars;
      int state;
      if (length == 1)
      {
        state = 0;
      }
      else
      {
        state = 1;
      }
      while (true)
      {
        if (state == 0)
        {
          char[] work = buffer;
          int index = position;
          while (true)
          {
            char ch = work[index];
            int key;
            // The key for each char depends only on position % 5; position 12, for example, uses
            // the third key.
            switch (position % 5)
            {
              case 0:
                key = 111;
                break;
              case 1:
                key = 110;
                break;
              case 2:
                key = 17;
                break;
              case 3:
                key = 105;
                break;
              default:
                key = 62;
                break;
            }
            work[index] = (char) (ch ^ key);
            position++;
            if (remaining != 0)
            {
              break;
            }
            work = buffer;
            index = remaining;
          }
          state = 1;
          continue;
        }
        if (remaining <= position)
        {
          String decoded = new String(buffer).intern();
          switch (currentCase)
          {
            case 0:
              target[slot] = decoded;
              target = table;
              slot = 2;
              encoded = "";
              nextCase = 1;
              continue outer;
            case 1:
              target[slot] = decoded;
              target = table;
              slot = 3;
              encoded = "";
              nextCase = 2;
              continue outer;
            case 2:
              target[slot] = decoded;
              target = table;
              slot = 4;
              encoded = "";
              nextCase = 3;
              continue outer;
            case 3:
              target[slot] = decoded;
              target = table;
              slot = 5;
              encoded = "";
              nextCase = 4;
              continue outer;
            case 4:
              target[slot] = decoded;
              break outer;
            default:
              target[slot] = decoded;
              target = table;
              slot = 1;
              encoded = "";
              nextCase = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
    strings = table;
  }

  public MarginsProperty()
  {
    super("Margins",30);
  }

  @Override
  public Control createControl(Composite parent)
  {
    boolean flag = PageSizeProperty.flag;
    Group group = null;
    try
    {
      // Labels and fields are created in pairs, Bottom and Left labels then their two fields, then
      // Top and Right, so creation order sets where each sits in the group.
      group = WidgetFactory.createTwoColumnGroup(parent,"Margins");

      WidgetFactory.createLabel(group, "Bottom");
      WidgetFactory.createLabel(group, "Left");

      bottomText = WidgetFactory.createMultiLineText(group);
      // One verifier instance is shared by all four fields.
      NumericVerifyListener verifyListener = new NumericVerifyListener();
      bottomText.addVerifyListener(verifyListener);

      leftText = WidgetFactory.createMultiLineText(group);
      leftText.addVerifyListener(verifyListener);

      WidgetFactory.createLabel(group, "Top");
      WidgetFactory.createLabel(group, "Right");

      topText = WidgetFactory.createMultiLineText(group);
      topText.addVerifyListener(verifyListener);

      rightText = WidgetFactory.createMultiLineText(group);
      rightText.addVerifyListener(verifyListener);


      // Listeners are attached only after all four fields exist, because addFieldListeners
      // registers on each of them.
      addFieldListeners();

      // From here on, each broadcast change reaches refreshContext through MarginsChangeListener.
      getPluginController().addChangeListener(changeListener);
    }
    catch (UnsupportedOperationException e)
    {
      throw e;
    }
    if (flag)
    {
      DebugFlags.enabled = !DebugFlags.enabled;
    }
    return group;
  }

  @Override
  public void activate() {
    getPluginController().removeChangeListener(changeListener);
  }

  @Override
  public PrintMargins getValue(ReportDocument model)
  {
    return model.getPrintMargins();
  }

  @Override
  public Object compareValues(PrintMargins oldValue,PrintMargins newValue)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setValue(ReportDocument model,PrintMargins newValue,Map<String,Object> changeSet) {
    model.setPrintMargins(newValue);
  }

  @Override
  public void applyValue(PrintMargins margins)
  {
    this.margins = margins;
    // Each field shows its side's Length value via String.valueOf. The fields are created in
    // createControl, so this needs that call to have happened first.
    bottomText.setText(String.valueOf(this.margins.getBottom().getValue()));
    leftText.setText(String.valueOf(this.margins.getLeft().getValue()));
    topText.setText(String.valueOf(this.margins.getTop().getValue()));
    rightText.setText(String.valueOf(this.margins.getRight().getValue()));
  }

  @Override
  public void deactivate()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Fetched from the plugin's default instance on each call.
   */
  private ChangeBroadcaster getPluginController() {
    return ReportingCorePlugin.getDefault().getChangeBroadcaster();
  }

  /**
   * Adds focus / key listeners to all of the text fields
   */
  private void addFieldListeners() {
    LengthEditListener listener = null;

    // PrintMargins takes its sides in the order left, top, right, bottom, as the four listeners
    // show. Each keeps three sides from the stored margins and puts the new length in its own
    // position; editing top, for example, yields (left, new, right, bottom).
    listener = new LengthEditListener(this,getContext()) {
      @Override
      protected void lengthChanged(Length length) {
        updateValue(new PrintMargins(margins.getLeft(),length,margins.getRight(),margins.getBottom()));
      }
    };
    // The same listener instance receives both key and focus events from its field.
    topText.addKeyListener(listener);
    topText.addFocusListener(listener);

    listener = new LengthEditListener(this,getContext()) {
      @Override
      protected void lengthChanged(Length length) {
        updateValue(new PrintMargins(margins.getLeft(),margins.getTop(),length,margins.getBottom()));
      }
    };
    rightText.addKeyListener(listener);
    rightText.addFocusListener(listener);

    listener = new LengthEditListener(this,getContext()) {
      @Override
      protected void lengthChanged(Length length) {
        updateValue(new PrintMargins(margins.getLeft(),margins.getTop(),margins.getRight(),length));
      }
    };

    bottomText.addKeyListener(listener);
    bottomText.addFocusListener(listener);

    listener = new LengthEditListener(this,getContext()) {
      @Override
      protected void lengthChanged(Length length) {
        updateValue(new PrintMargins(length,margins.getTop(),margins.getRight(),margins.getBottom()));
      }
    };

    leftText.addKeyListener(listener);
    leftText.addFocusListener(listener);
  }
}
