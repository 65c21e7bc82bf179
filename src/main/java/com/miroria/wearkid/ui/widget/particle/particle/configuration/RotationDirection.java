package com.miroria.wearkid.ui.widget.particle.particle.configuration;

/**
 * Direction in which an element spins.
 */
public enum RotationDirection {

    //The elements can "rotate" clockwise or anticlockwise.

     ClockWise,
     AntiClockWise}
