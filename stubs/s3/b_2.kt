// Stand-in: a data-transport clock under its obfuscated name (the library is not served).
package s3

class b_2
