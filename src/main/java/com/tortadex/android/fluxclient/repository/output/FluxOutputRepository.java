/*
 * Holds the output data source passed in at construction, in a public field that can be
 * reassigned.
 */
package com.tortadex.android.fluxclient.repository.output;

import com.tortadex.android.fluxclient.datasource.output.OutputDataSource;

public final class FluxOutputRepository {
    public OutputDataSource dataSource;

    public FluxOutputRepository(OutputDataSource outputDataSource) {
        this.dataSource = outputDataSource;
    }
}
