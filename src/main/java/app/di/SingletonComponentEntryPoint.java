package app.di;

import app.obralor.assistant.ObralorApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ObralorApp, installed in SingletonComponent; it declares no methods.
 */
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = ObralorApp.class)
@GeneratedEntryPoint
public interface SingletonComponentEntryPoint {
}
