/*
 * Replacement for the outside layout library's VerticalFlowLayout, which no package registry
 * serves. Written from its callers in package tellatix: a no-argument constructor, setHgap,
 * setVgap and setAlignment (0 top, 1 middle, 2 bottom).
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components top to bottom in one column, each at its preferred height and as
 * wide as the container less the horizontal gaps, with vgap between them.
 */
public class VerticalFlowLayout implements LayoutManager {
  public static final int TOP = 0;
  public static final int MIDDLE = 1;
  public static final int BOTTOM = 2;

  private int hgap = 5;
  private int vgap = 5;
  private int alignment = TOP;

  public VerticalFlowLayout() {
  }

  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  public void setVgap(int vgap) {
    this.vgap = vgap;
  }

  public void setAlignment(int alignment) {
    this.alignment = alignment;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int width = 0;
      int height = vgap;
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          Dimension d = c.getPreferredSize();
          width = Math.max(width, d.width);
          height += d.height + vgap;
        }
      }
      return new Dimension(width + 2 * hgap + insets.left + insets.right, height + insets.top + insets.bottom);
    }
  }

  public Dimension minimumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }

  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int width = target.getWidth() - insets.left - insets.right - 2 * hgap;
      int free = target.getHeight() - preferredLayoutSize(target).height;
      int y = insets.top + vgap;
      if (free > 0 && alignment == MIDDLE) {
        y += free / 2;
      } else if (free > 0 && alignment == BOTTOM) {
        y += free;
      }
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          int h = c.getPreferredSize().height;
          c.setBounds(insets.left + hgap, y, width, h);
          y += h + vgap;
        }
      }
    }
  }
}
