package com.quanerex.android.mlwebkit.utils.di

/** Registers a factory for [T]: the module's providers build a new one on every resolve. */
inline fun <reified T> DependencyModuleBuilder.factory(noinline factoryFunction: DependencyResolver.() -> T) =
    factory(T::class.java, factoryFunction)

/** The [T] registered in, or built by, the injector that runs the factory. */
inline fun <reified T> DependencyResolver.resolve(): T = (this as DependencyInjector).resolve(T::class.java)

/** The registered [T], or null: never builds one. */
inline fun <reified T> DependencyResolver.getOrNull(): T? = (this as DependencyInjector).getOrNull(T::class.java) as T?

/** The [T] registered in, or built by, this injector. */
fun <T> DependencyInjector.get(cls: Class<T>): T = resolve(cls)

/** Registers instances in this injector's container. */
fun DependencyInjector.bindDependencies(block: DependencyBinder.() -> Unit) = configure(block)
