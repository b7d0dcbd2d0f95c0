/*
 * Writes a TIFF using the first TIFF writer that ImageIO offers. It starts from that writer's
 * default metadata for the image's type and adds resolution fields, so the pixel size stays the
 * image's own while the stated resolution becomes dpi per inch. All the work happens in the
 * constructor. The constructor throws IOException when writing fails and always disposes of the
 * writer.
 */
package gui;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an image as a TIFF file that records dpi as its resolution.
 */
public class TiffOutput {

    public TiffOutput(BufferedImage image, String path, int dpi) throws IOException {
        // next() throws NoSuchElementException when no TIFF writer is registered.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("TIFF").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        TIFFDirectory directory = TIFFDirectory.createFromMetadata(
                writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param));
        BaselineTIFFTagSet tagSet = BaselineTIFFTagSet.getInstance();
        // A TIFF RATIONAL is a numerator over a denominator, so {dpi, 1} stores 300/1 for 300 dpi.
        // Both axes share this one array.
        long[][] resolution = {{dpi, 1}};
        directory.addTIFFField(new TIFFField(tagSet.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution));
        directory.addTIFFField(new TIFFField(tagSet.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution));
        // Setting the unit explicitly makes the two rationals mean pixels per inch, whatever the
        // default metadata held.
        directory.addTIFFField(new TIFFField(tagSet.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT), BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
        // A FileOutputStream truncates a file being overwritten, which a stream on the File would not.
        try (FileOutputStream file = new FileOutputStream(path);
                ImageOutputStream output = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(output);
            // Null stream metadata leaves the writer to its own default. The directory, turned
            // back into image metadata, carries the three added fields.
            writer.write(null, new IIOImage(image, null, directory.getAsMetadata()), param);
        } finally {
            writer.dispose();
        }
    }
}
