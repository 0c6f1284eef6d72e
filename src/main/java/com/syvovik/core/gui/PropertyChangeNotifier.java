/*
 * Relays a change to any of the watched properties to the owning group model's change support as
 * one named event. Every change fires that same name with two empty strings as old and new values.
 * The property and values this method receives are not passed on.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class PropertyChangeNotifier extends PropertyListener
{
  final CrosstabGroupModel owner;

  private static final String eventName;

  PropertyChangeNotifier(CrosstabGroupModel group, Enum... p)
  {
    super(p);

    owner = group;
  }

  @Override
  public void propertyChanged(Enum<?> property, Object oldValue, Object newValue)
  {
    owner.changeSupport.firePropertyChange(eventName, "", "");
  }

  static
  {
    // XOR-decodes the obfuscated event name
    char[] cs = "".toCharArray();

    for (int i = 0; i < cs.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 107;
          break;
        case 1:
          key = 8;
          break;
        case 2:
          key = 33;
          break;
        case 3:
          key = 99;
          break;
        default:
          key = 5;
          break;
      }
      cs[i] = (char)(cs[i] ^ key);
    }

    // Each character is XORed with one of five keys picked by its index modulo 5, and the result
    // is interned so all instances share one string.
    eventName = new String(cs).intern();
  }
}
