package app.di;

import builders.SubcomponentBuilder;

/**
 * Only stores the two parent components; it builds nothing itself.
 */
public final class ComponentBuilder implements SubcomponentBuilder {
    public final AppComponent appComponent;
    public final SingletonComponent singletonComponent;

    public ComponentBuilder(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }
}
