// Stand-in: viewbinding's ViewBinding under the name some binding classes implement.
package viewroot

interface BindingRoot : androidx.viewbinding.ViewBinding
