package com.quanerex.android.mlwebkit.page.collaborator;

/**
 * What the page binds as its collaborator: the page setup reads it as a QueryParamsCollaborator.
 */
public interface CollaboratorContract {
}
