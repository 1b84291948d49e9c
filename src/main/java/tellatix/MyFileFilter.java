package tellatix;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for the file choosers: accepts directories and the files whose extension was added.
 */
public class MyFileFilter extends FileFilter {
  private ArrayList extensions = new ArrayList();
  private String description;

  public void addExtension(String extension) {
    // Stored in lower case; accept compares them with Utils.getExtension of each file.
    extensions.add(extension.toLowerCase());
  }

  public boolean accept(File f) {
    // Directories are always accepted, so the user can move through folders in the chooser.
    return f.isDirectory() || extensions.contains(Utils.getExtension(f));
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
