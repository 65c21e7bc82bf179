/*
 * Lists the forms a particle element can take: filled or hollow geometric shapes, or bitmap
 * variants.
 */
package com.miroria.wearkid.ui.widget.particle.particle.configuration;

public enum Shape {

    //The form of an element.

     CIRCLE,
     HOLLOW_CIRCLE,
     TRIANGLE,
     HOLLOW_TRIANGLE,
     RECTANGLE,
     HOLLOW_RECTANGLE,
     PENTACLE,
     HOLLOW_PENTACLE,
     BITMAP,
     BITMAP_SCALE,
     BITMAP_FALL;
}
