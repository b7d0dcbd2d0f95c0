/*
 * Names the kinds of drawable components; DomainDialog builds Domain ones.
 */
package gui.dog2;

enum ComponentEnum {

    Protein,
    Domain,
    Site,
    Note,
    Line,
}
