/*
 * Concrete, unchanged subclass that BaseVolumeActivity.start launches.
 */
package com.miroria.wearkid.ui.volume;

public class VolumeActivity extends BaseVolumeActivity
{
}
