package com.facebook.imagepipeline.cache;

/**
 * A class merged by the code optimiser (not Fresco's cache). Written: the no-argument form
 * that EnrollmentManager builds and keeps; nothing reads it.
 */
public class q {
}
