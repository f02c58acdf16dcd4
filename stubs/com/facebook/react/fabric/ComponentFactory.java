package com.facebook.react.fabric;

/** Stand-in for the Fabric renderer's component factory, with which the new architecture registers its components. */
public class ComponentFactory {
}
