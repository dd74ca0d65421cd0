package kotlin.io;

import java.io.File;

/** The optimiser's short name for Kotlin's file functions: {@code Q} is {@code deleteRecursively}. */
public final class k {

    public static boolean Q(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
