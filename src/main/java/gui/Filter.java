/*
 * Lets a Swing file chooser show only files whose name ends in a dot plus the given extension,
 * ignoring case, and labels the filter with the description.
 */
package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for one extension; folders are always shown.
 */
public class Filter extends FileFilter {

    private String extension;
    private String description;

    public Filter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    @Override
    public boolean accept(File file) {
        // With extension "svg", "Map.SVG" passes but "mapsvg" and "map.svgz" do not, because the
        // dot is part of the suffix being matched.
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    @Override
    public String getDescription() {
        return description;
    }
}
