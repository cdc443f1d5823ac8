/* Stand-in for the native KView decoder (placeholder until written). */
int kview_placeholder;
