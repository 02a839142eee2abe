package com.as.coordinator;

public class ComponentFactory {
}
